/*
 * Read-only list over an array; an index out of range throws ArrayIndexOutOfBoundsException.
 */
package collect;

public final class ArrayFixedList extends FixedList {
    private final Object[] items;

    ArrayFixedList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
