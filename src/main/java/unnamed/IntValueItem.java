/*
 * Value item built from an int, passing null to its parent constructor.
 */
package unnamed;

public class IntValueItem extends BaseValueItem {

    public IntValueItem(int value) {
        super(null);
        this.value = value;
    }
}
