/*
 * Reads the active network from ConnectivityManager. The two no-argument methods use
 * HipuApplication's instance as their context, so they need its onCreate to have run.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yidian.qilu.HipuApplication;

public class NetworkUtil {
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork(HipuApplication.getInstance());
        // An active network is not enough; it must also report itself connected.
        return info != null && info.isConnected();
    }

    /**
     * The active network's ConnectivityManager type, -1 with none.
     */
    public static int getNetworkType() {
        NetworkInfo info = activeNetwork(HipuApplication.getInstance());
        return info == null ? -1 : info.getType();
    }

    public static NetworkInfo.State getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No active network is reported as DISCONNECTED rather than null.
        return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
    }
}
