/*
 * An entry with a numeric id and a value; the tests key the shown values by that id.
 */
package items;

public interface Item {
    ItemValue getValue();

    int getId();
}
