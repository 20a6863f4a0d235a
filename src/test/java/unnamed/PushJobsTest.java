/*
 * Tests what HipuService does with push messages. It checks push registration and the toasts shown
 * when the manifest lacks entries, news, topic, url, ping and debug messages (what 1002), the
 * client push fetch (1004), stopping (1003) and reloading the credential (1005). Messages go to
 * the service through send, and runUntil waits on notifications, log lines, toasts or server
 * calls. ShadowToast and ShadowLog are reset partway through where a later step must count only
 * its own toasts and logs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;

import com.yidian.qilu.HipuService;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PushJobsTest extends AppHost {
    /**
     * A message 1002 whose type decides how HipuService handles it, with the docid and title it
     * carries.
     */
    private static Intent push(String type, String docid, String title) {
        return new Intent().putExtra("what", 1002).putExtra("type", type).putExtra("docid", docid).putExtra("title", title);
    }

    /**
     * Counts the log lines under the tag whose message contains part.
     */
    private static long logs(String tag, String part) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(part)).count();
    }

    @Test
    public void registerNeedsEveryManifestEntry() throws Exception {
        settle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(logs("com.yidian.qilu", "registerPush com.yidian.qilu") > 0);
        Set<String> texts = new HashSet<>();
        // Each class in the main source folder whose file ends in Toast.java is built with the
        // context and run. The text each shows is collected as the full set of manifest warnings.
        // The folder is relative to the working directory.
        for (File file : new File("src/main/java/unnamed").listFiles((dir, name) -> name.endsWith("Toast.java"))) {
            Class<?> toast = Class.forName("unnamed." + file.getName().replace(".java", ""));
            ((Runnable) toast.getDeclaredConstructor(Context.class).newInstance(app)).run();
            texts.add(ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        ShadowLog.clear();

        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = pm.getInternalMutablePackageInfo(app.getPackageName());
        pm.removeService(new ComponentName(app, "com.umeng.message.UmengDownloadResourceService"));
        HipuService service = send(new Intent());
        runUntil(() -> ShadowToast.shownToastCount() == 1);
        // Removing only the download service must give exactly one toast, which names that
        // service.
        assertTrue(ShadowToast.showedToast("Please add or correct UmengDownloadResourceService in AndroidManifest!"));

        for (ComponentInfo component : info.services) {
            pm.removeService(new ComponentName(app, component.name));
        }
        for (ComponentInfo component : info.receivers) {
            pm.removeReceiver(new ComponentName(app, component.name));
        }
        info.requestedPermissions = null;
        info.applicationInfo.metaData = null;
        ShadowToast.reset();
        // With every service, receiver, permission and metadata gone, registering must show each
        // collected warning and must never call registerPush.
        service.register();
        runUntil(() -> ShadowToast.shownToastCount() == texts.size());
        for (String text : texts) {
            assertTrue(text, ShadowToast.showedToast(text));
        }
        assertEquals(0, logs("com.yidian.qilu", "registerPush"));
    }

    @Test
    public void newsMessageIsShownFetchedAndRecorded() throws Exception {
        settle();
        HipuService service = send(push("news", "d1002", "Night trains"));
        runUntil(() -> stopped(service) && logs("Analytics", "recvPushDoc") == 1);
        assertTrue(titles().contains("Night trains"));
        // The start-up push plus this news message make two notifications.
        assertEquals(2, notifications());
        // The new docid is put in front of d1003, which was read at start-up, and the article's
        // source is stored under its docid.
        assertEquals("d1003,d1002", Preferences.getString("readDocids"));
        assertEquals("Transit Weekly", Preferences.getString("source_d1002"));
    }

    @Test
    public void otherMessagesPostPingOrReport() throws Exception {
        settle();
        HipuService service = send(push("topic", "t1", "Topic"));
        send(push("url", "u1", "Link"));
        send(push("ping", null, null));
        send(push("ping", "d1001", null));
        send(push("debug", null, null));
        runUntil(() -> count("debug/report", "userid=") == 1);
        // Topic and url messages add a notification each to the start-up one. Only the ping that
        // carries a docid reaches push/ping, and debug sends its report with the user id.
        assertEquals(3, notifications());
        assertEquals(1, count("push/ping", ""));
        assertEquals(1, count("push/ping", "docid=d1001"));
        assertFalse(stopped(service));
        // After those messages the service is still running; a 1002 message with no type then
        // stops it.
        send(new Intent().putExtra("what", 1002));
        runUntil(() -> stopped(service));
    }

    @Test
    public void clientPushShowsNewestOnceAndReportsEachTime() throws Exception {
        settle();
        assertEquals("d1003", Preferences.getString("lastPushDocid"));
        send(new Intent().putExtra("what", 1004));
        // Repeating 1004 reports RECV_PUSH again, but the newest article was already shown (its
        // docid is stored in lastPushDocid), so no second notification appears.
        runUntil(() -> count("report", "RECV_PUSH") == 2);
        assertEquals(List.of("Harbour bridge reopens"), titles());

        Preferences.putString("pushEnabled", "false");
        send(new Intent().putExtra("what", 1004));
        send(new Intent().putExtra("what", 1004).putExtra("arg1", 1));
        runUntil(() -> count("report", "RECV_PUSH") == 3);
        // With push disabled, only one of the two 1004 messages fetches and reports, which brings
        // push/client to three calls since the test began.
        assertEquals(3, count("push/client", ""));

        HipuService service = send(new Intent().putExtra("what", 1003));
        runUntil(() -> stopped(service));
        Preferences.putString("credential", "stored");
        // Message 1005 must load the credential from Preferences into AccountStore.
        send(new Intent().putExtra("what", 1005));
        runUntil(() -> "stored".equals(AccountStore.getInstance().getCredential()));
    }
}
