/*
 * Keeps values in a TreeMap, so iteration follows ascending key order.
 */
package items;

import java.util.TreeMap;

public final class ItemTable {
    public final TreeMap values = new TreeMap();
}
