/*
 * Gives string access to the app's default shared preferences through HipuApplication's instance.
 * Reads return null for an absent key; writes are applied asynchronously, but later reads in the
 * same process see the new value at once.
 */
package unnamed;

import android.preference.PreferenceManager;

import com.yidian.qilu.HipuApplication;

public class Preferences {
    public static String getString(String key) {
        return PreferenceManager.getDefaultSharedPreferences(HipuApplication.getInstance()).getString(key, null);
    }

    public static void putString(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(HipuApplication.getInstance()).edit().putString(key, value).apply();
    }
}
