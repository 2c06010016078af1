/*
 * Plain value type held by items; it has no state.
 */
package items;

public class ItemValue {
}
