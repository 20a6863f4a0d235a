/*
 * Reads the versionName of this app's own package, returning null if the package manager cannot
 * find it; it needs HipuApplication's instance to be set.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.yidian.qilu.HipuApplication;

public class AppVersion {
    public static String getVersionName() {
        HipuApplication app = HipuApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
