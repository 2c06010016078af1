/*
 * Pairs a mutable name with the ItemView it feeds.
 */
package items;

public final class ItemState {
    public String name;
    public final ItemView view;

    public ItemState(ItemView view) {
        this.view = view;
    }
}
