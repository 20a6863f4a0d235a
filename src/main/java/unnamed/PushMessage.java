/*
 * Filled from the extras of a what 1002 start intent in HipuService; any field may be null.
 */
package unnamed;

public class PushMessage {
    public String type;
    public String docid;
    public String title;
}
