/*
 * Collects items in order and builds an ArrayFixedList from a copy, so later adds don't change a
 * list already built.
 */
package collect;

import java.util.ArrayList;

public final class FixedListBuilder {
    private final ArrayList items = new ArrayList();

    public FixedListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public ArrayFixedList build() {
        return new ArrayFixedList(items.toArray());
    }
}
