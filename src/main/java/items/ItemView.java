/*
 * Caches a copy of the registry table's values and refreshes it only when changed is set.
 */
package items;

import java.util.ArrayList;

public final class ItemView {
    public final ItemRegistry registry;
    public boolean changed;
    public ArrayList shown = new ArrayList();

    public ItemView(ItemRegistry registry) {
        this.registry = registry;
    }

    public void update() {
        if (changed) {
            // A new list in the TreeMap's key order; clearing changed makes later updates no-ops
            // until changed is set again.
            shown = new ArrayList(registry.table.values.values());
            changed = false;
        }
    }
}
