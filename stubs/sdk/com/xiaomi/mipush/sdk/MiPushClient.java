// Stand-in for the push SDK's client (no registry serves the SDK): registers nothing remotely,
// it logs the registration through the logger that the app set.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        if (Logger.logger != null) {
            Logger.logger.log("registerPush " + context.getPackageName() + " appId=" + appId);
        }
    }
}
