package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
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

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app in Robolectric against ApiServer, playing Android's part for HipuService.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    /**
     * Static and created once, so one server serves every test class in the JVM.
     */
    protected static ApiServer server;
    protected HipuApplication app;
    private ServiceController<HipuService> service;
    private int mark;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new ApiServer("stubs/server/articles.json");
        }
        // Set again for each class, since a test may have pointed requests elsewhere.
        ApiRequest.setBaseUrl(server.baseUrl());
    }

    @Before
    public void startApp() {
        this.app = HipuApplication.getInstance();
        // The server outlives each test. Calls recorded before this point are skipped by count.
        this.mark = server.calls.size();
    }

    /**
     * Idles the main looper and hands each started intent to HipuService, until done holds;
     * fails after 10 seconds.
     */
    protected void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Robolectric only records started services. This loop delivers them, including any
            // started while an earlier one was handled.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            while ((intent = shadowOf(this.app).getNextStartedService()) != null) {
                send(intent);
            }
            // Gives work on other threads, such as HTTP calls, time to finish.
            Thread.sleep(10);
        }
    }

    /**
     * Waits for the start to finish: the guest account, the URL list, and the first push shown,
     * fetched (which stops the service) and reported.
     */
    protected void settle() throws InterruptedException {
        runUntil(() -> app.hasAccount() && Preferences.getString("urlList") != null && notifications() > 0
                && this.service != null && stopped(this.service.get()) && count("report", "RECV_PUSH") > 0);
    }

    /** Hands an intent to the running HipuService, as Android does, creating one when none runs. */
    protected HipuService send(Intent intent) {
        // A service that stopped itself is replaced by a new instance, as Android would create one
        // for the next start.
        if (this.service == null || stopped(this.service.get())) {
            this.service = Robolectric.buildService(HipuService.class).create();
        }
        // Intents made with new Intent() or recorded as started need the component set before
        // delivery.
        return this.service.withIntent(intent.setClass(this.app, HipuService.class)).startCommand(0, 0).get();
    }

    protected static boolean stopped(HipuService service) {
        return shadowOf(service).isStoppedBySelf();
    }

    /** The calls on a path since the test began whose query holds part. */
    protected long count(String path, String part) {
        // Relies on calls being append-only, so the first mark entries are the ones from earlier
        // tests.
        return server.calls.stream().skip(this.mark).filter(c -> c.startsWith(path + "?") && c.contains(part)).count();
    }

    protected int notifications() {
        return titles().size();
    }

    protected List<String> titles() {
        // A notification without a title gives a null entry.
        return shadowOf((NotificationManager) this.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()
                .stream().map(n -> n.extras.getString(Notification.EXTRA_TITLE)).toList();
    }
}
