/*
 * Debug logging that writes only when UrlConfig.verbose is true.
 */
package unnamed;

import android.util.Log;

public class LogUtil {
    public static void debug(String tag, String msg) {
        if (UrlConfig.verbose) {
            Log.d(tag, msg);
        }
    }
}
