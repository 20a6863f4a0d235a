/*
 * Runnable that calls the application's initInBackground on whichever thread executes it.
 */
package unnamed;

import com.yidian.qilu.HipuApplication;

public class AppInitTask implements Runnable {
    final HipuApplication app;

    public AppInitTask(HipuApplication application) {
        super();
        app = application;
    }

    @Override
    public void run() {
        this.app.initInBackground();
    }
}
