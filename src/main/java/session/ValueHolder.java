/*
 * Mutable single-slot holder for any object; ItemOwner keeps an ItemState in it.
 */
package session;

public final class ValueHolder {
    public Object value;
}
