/*
 * Holds two URL regular expressions, two static flags that start as true, and a constant flag that
 * is false.
 */
package unnamed;

public class UrlConfig {
    public static final String[] URL_PATTERNS = {"http[s]?://([a-zA-Z0-9]+\\.)?newsportal\\.example/.*", "http[s]?://([a-zA-Z0-9]+\\.)?appapi\\.example/.*" };
    public static boolean enabled;
    public static boolean verbose;
    public final static Boolean DISABLED_FLAG = false;

    static {
        UrlConfig.enabled = true;
        UrlConfig.verbose = true;
    }
}
