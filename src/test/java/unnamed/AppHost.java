package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import apiserver.ApiServer;
import com.yidian.qilu.HipuApplication;
import com.yidian.qilu.HipuService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;

/**
 * Runs the app in Robolectric against ApiServer, playing Android's part for HipuService.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    protected static ApiServer server;
    protected HipuApplication app;
    private ServiceController<HipuService> service;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new ApiServer("stubs/server/articles.json");
        }
        ApiRequest.setBaseUrl(server.baseUrl());
    }

    @Before
    public void startApp() {
        this.app = HipuApplication.getInstance();
    }

    /**
     * Idles the main looper and hands each started intent to HipuService, created anew once it
     * stopped itself, until done holds; fails after 10 seconds.
     */
    protected void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            while ((intent = shadowOf(this.app).getNextStartedService()) != null) {
                controller().withIntent(intent).startCommand(0, 0);
            }
            Thread.sleep(10);
        }
    }

    /** Waits until the start is done: the guest account, the URL list and the first push. */
    protected void settle() throws InterruptedException {
        runUntil(() -> app.hasAccount() && Preferences.getString("urlList") != null && notifications() > 0);
    }

    private ServiceController<HipuService> controller() {
        if (this.service == null || shadowOf(this.service.get()).isStoppedBySelf()) {
            this.service = Robolectric.buildService(HipuService.class).create();
        }
        return this.service;
    }

    protected HipuService service() {
        return controller().get();
    }

    protected void startService(Intent intent) throws InterruptedException {
        this.app.startService(intent.setClass(this.app, HipuService.class));
        runUntil(() -> true);
    }

    protected int notifications() {
        return shadowOf((NotificationManager) this.app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }
}
