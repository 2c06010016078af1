/*
 * Base for lists whose mutators stay as AbstractList defines them, so add, set and remove throw
 * UnsupportedOperationException.
 */
package collect;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;

public abstract class FixedList extends AbstractList {
    public static FixedList copyOf(Collection items) {
        // An existing FixedList is reused as it is; any other collection is copied into a new
        // array, so later changes to the source are not seen.
        return items instanceof FixedList ? (FixedList) items : new ArrayFixedList(items.toArray());
    }

    public Iterator readOnlyIterator() {
        return iterator();
    }
}
