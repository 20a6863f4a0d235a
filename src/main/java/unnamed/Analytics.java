package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for an analytics service: each event is one log line with its session number.
 */
public class Analytics {
    private static final String TAG = "Analytics";
    /**
     * Starts at 1. Each startNewSession call adds one.
     */
    private static int session = 1;

    public static synchronized void startNewSession() {
        session++;
    }

    public static void logEvent(Context context, String name) {
        Log.i(TAG, "session " + session + ": " + name);
    }

    public static void logEventWithLabel(Context context, String name, String label) {
        Log.i(TAG, "session " + session + ": " + name + " [" + label + "]");
    }
}
