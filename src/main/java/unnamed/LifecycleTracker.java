/*
 * Tracks how long the app stays in the foreground using activity resume and pause callbacks. Each
 * resume records the time and notifies the DAU monitor. Each pause adds the elapsed time to the
 * app's running foreground total. Once that total passes twenty minutes, the app is told, the
 * total resets to zero and a new analytics session starts.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.yidian.qilu.HipuApplication;
import com.yidian.qilu.util.DAUMonitor;

import java.util.Date;

public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    final HipuApplication app;
    final DAUMonitor dauMonitor;

    public LifecycleTracker(HipuApplication application, DAUMonitor monitor) {
        super();
        app = application;
        dauMonitor = monitor;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        dauMonitor.onPause();
        // Math.abs keeps the duration non-negative even if the clock moved back; for example, a
        // resume at 1000 and a pause at 4000 adds 3000 ms.
        long duration = Math.abs(new Date().getTime() - this.app.getResumeTime());
        this.app.setLastForegroundDuration(duration);
        this.app.addForegroundTime(duration);
        // 20 minutes
        if(this.app.getForegroundTime() > 20 * 60 * 1000) {
            this.app.onForegroundTimeout();
            this.app.setForegroundTime(0L);
            Analytics.startNewSession();
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        long now = System.currentTimeMillis();
        dauMonitor.onResume();
        this.app.setResumeTime(now);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
}
