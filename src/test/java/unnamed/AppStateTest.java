/*
 * Tests app state outside accounts: what a change of network type sets and triggers, how
 * foreground time adds up to the login timeout, batch removal of items, and small rules for dip
 * conversion, URL patterns and API result codes. Most tests settle the app first, change state
 * through Robolectric shadows, and then read the app's fields, its broadcasts or the server calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.yidian.qilu.HipuApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class AppStateTest extends AppHost {
    private List<Intent> broadcasts(String action) {
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> i.getAction().equals(action)).toList();
    }

    /**
     * Started services are cleared first, so the next started service seen is the one caused by
     * this change. The main looper is idled so the app's connectivity receiver has run before the
     * test asserts.
     */
    private void connect(NetworkInfo network) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A connected, available NetworkInfo of the given ConnectivityManager type.
     */
    private static NetworkInfo network(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void networkChangesSetTypeAndResumePush() throws Exception {
        settle();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        app.imageSettingMode = 1;
        // Mobile with LTE must give the name 4G, send message 1004 to HipuService, and broadcast
        // the new type.
        connect(network(ConnectivityManager.TYPE_MOBILE));
        assertEquals("4G", app.networkTypeName);
        assertEquals(1004, shadowOf(app).getNextStartedService().getIntExtra("what", 0));
        assertEquals("4G", broadcasts("com.yidian.qilu.network_changed").get(0).getStringExtra("type"));

        connect(network(ConnectivityManager.TYPE_WIFI));
        assertEquals("WIFI", app.networkTypeName);
        assertEquals(1, app.lastNetworkType);
        assertTrue(new PingRequest("d1").buildUrl().endsWith("&net=wifi"));
        // The test expects no image-setting prompt on the first mobile connect or on wifi. The
        // prompt must appear only when moving from wifi back to mobile while imageSettingMode is
        // 1.
        assertTrue(broadcasts("com.yidian.qilu.show_in_top_ui").isEmpty());

        connect(network(ConnectivityManager.TYPE_MOBILE));
        assertEquals("show_image_setting", broadcasts("com.yidian.qilu.show_in_top_ui").get(0).getStringExtra("action_type"));

        // With no network the name is Unknown, the type is 0, and nothing is started.
        connect(null);
        assertEquals("Unknown", app.networkTypeName);
        assertEquals(0, app.lastNetworkType);
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void foregroundTimeAddsUpToTimeout() throws Exception {
        settle();
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Backdating the resume time by 12 minutes makes the pause add at least 12 minutes without
        // reaching the timeout. A second 12 minutes crosses it, which resets foreground time to 0
        // and triggers one login.
        app.setResumeTime(System.currentTimeMillis() - 12 * 60_000);
        activity.pause();
        assertTrue(app.getForegroundTime() >= 12 * 60_000);
        activity.resume();
        app.setResumeTime(System.currentTimeMillis() - 12 * 60_000);
        activity.pause();
        assertEquals(0, app.getForegroundTime());
        runUntil(() -> count("user/login", "") == 1);

        List<ShadowLog.LogItem> dau = new ArrayList<>(ShadowLog.getLogsForTag("Analytics"));
        dau.removeIf(l -> !l.msg.endsWith(": dau"));
        assertEquals(1, dau.size());
        // A log such as "session 4: dau" splits on space or colon into session, 4, an empty part
        // and dau, giving 4; the next event must then log under session 5.
        int session = Integer.parseInt(dau.get(0).msg.split("[ :]")[1]);
        Analytics.logEvent(app, "next");
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("session " + (session + 1) + ": next")));
    }

    @Test
    public void batchRemovalRemovesItemsAndDropsBatch() throws Exception {
        ItemBase kept = new ItemBase();
        IntValueItem removed = new IntValueItem(7);
        List<ItemBase> items = new ArrayList<>(List.of(new ItemBase(), removed, kept));
        ItemOwner owner = new ItemOwner(items);
        owner.removeItems(new ArrayList<>(List.of(items.get(0), removed)));
        // removeItems queues a batch, and the wait lasts until the batch is dropped. Only kept may
        // remain in the list, and the removed item's value must be left at 7.
        runUntil(owner.pendingBatches::isEmpty);
        assertEquals(List.of(kept), items);
        assertEquals(7, removed.value);
    }

    @Test
    public void rules() {
        // The default density is 1, and 2.5 gives 3 while 2.4 gives 2, so the result is rounded
        // rather than truncated; at xhdpi the density is 2, and 2.5 gives 5.
        assertEquals(3, DensityUtils.dipToPx(2.5f));
        assertEquals(2, DensityUtils.dipToPx(2.4f));
        RuntimeEnvironment.setQualifiers("xhdpi");
        assertEquals(5, DensityUtils.dipToPx(2.5f));
        assertTrue("http://a1.appapi.example/x".matches(UrlConfig.URL_PATTERNS[1]));
        assertTrue("https://newsportal.example/x".matches(UrlConfig.URL_PATTERNS[0]));
        // The second pattern accepts one host label before appapi.example but not two.
        assertFalse("http://x.y.appapi.example/x".matches(UrlConfig.URL_PATTERNS[1]));
        // Only code 0 counts as success; code 31 is the server's invalid-credential answer.
        assertTrue(new ApiResult(0, "ok", new JSONObject()).isSuccess());
        assertFalse(new ApiResult(31, "invalid", new JSONObject()).isSuccess());
    }
}
