/*
 * Holds one mutable ValueHolder, which the tests fill with an ItemState.
 */
package items;

import session.ValueHolder;

public final class ItemOwner {
    public final ValueHolder holder = new ValueHolder();
}
