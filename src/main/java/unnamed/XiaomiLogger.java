/*
 * Adapts the imported LoggerInterface to Android debug logging under one fixed tag, ignoring any
 * tag it is given.
 */
package unnamed;

import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.yidian.qilu.HipuApplication;

public class XiaomiLogger implements LoggerInterface {
    final HipuApplication app;

    public XiaomiLogger(HipuApplication application) {
        super();
        app = application;
    }

    @Override
    public void setTag(String tag) {

    }

    @Override
    public void log(String s, Throwable throwable) {
        // Passes the throwable to Log.d so that its stack trace is logged too.
        Log.d("com.yidian.qilu", s, throwable);
    }

    @Override
    public void log(String s) {
        Log.d("com.yidian.qilu", s);
    }
}
