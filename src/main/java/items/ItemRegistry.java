/*
 * Owns the ItemTable whose ordered values an ItemView shows.
 */
package items;

public final class ItemRegistry {
    public final ItemTable table = new ItemTable();
}
