package unnamed;

/**
 * Base of the items that an ItemOwner holds.
 */
public class ItemBase {
}
