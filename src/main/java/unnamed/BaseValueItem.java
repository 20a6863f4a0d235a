/*
 * An item that wraps a single value of any type.
 */
package unnamed;

public class BaseValueItem extends ItemBase {
    protected Object value;

    public BaseValueItem(Object value) {
        this.value = value;
    }
}
