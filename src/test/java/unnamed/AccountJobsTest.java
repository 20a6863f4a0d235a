/*
 * Tests the app's account and request jobs under Robolectric against ApiServer. Covered are guest
 * account creation and its retry after a failed server, refreshing a stored account, replacing an
 * account whose credential the server rejects, login on foreground timeout, the URL list, channel
 * subscription, cancelling requests without a network, and the query string a request carries.
 * Each test first calls settle so that start-up work is done. It then drives the app or
 * HipuService and polls with runUntil until the expected server calls, preferences or broadcasts
 * appear.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.yidian.qilu.HipuApplication;
import com.yidian.qilu.HipuService;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

public class AccountJobsTest extends AppHost {
    private final AccountStore store = AccountStore.getInstance();

    /**
     * Create-account broadcasts in the order they were sent: index 0 is the start-up guest
     * creation, so later attempts land at indexes 1 and 2.
     */
    private List<Intent> created() {
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> i.getAction().equals("com.yidian.create_account")).toList();
    }

    @Test
    public void firstStartCreatesGuestAccountAndFetchesProfile() throws Exception {
        settle();
        // Waits for the profile fetch that follows creation and checks that the profile belongs to
        // the stored account.
        runUntil(() -> store.profile != null && store.getAccount().userId.equals(store.profile.optString("userid")));
        assertTrue(created().get(0).getBooleanExtra("success", false));
    }

    @Test
    public void creationWithoutServerFailsAndCanBeRetried() throws Exception {
        settle();
        HipuService service = send(new Intent());
        String userId = store.getAccount().userId;
        // Port 0 takes a free loopback port, which is closed when the try block ends, so the base
        // URL points where nothing listens and the create request cannot connect.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ApiRequest.setBaseUrl("http://" + closed.getInetAddress().getHostAddress() + ":" + closed.getLocalPort() + "/Website/");
        }
        try {
            service.createAccount();
            // A failed attempt must still broadcast its result, with success false, and clear
            // creatingAccount so that a retry is accepted.
            runUntil(() -> created().size() == 2);
            assertFalse(created().get(1).getBooleanExtra("success", true));
            assertFalse(service.creatingAccount);
        } finally {
            // The base URL is static, so it is restored in finally; otherwise a failed assertion
            // would leave later tests pointing at the dead port.
            ApiRequest.setBaseUrl(server.baseUrl());
        }
        service.createAccount();
        runUntil(() -> created().size() == 3);
        assertTrue(created().get(2).getBooleanExtra("success", false));
        // The retry creates a new guest, so its id differs from the one made at start-up.
        assertFalse(userId.equals(store.getAccount().userId));
    }

    @Test
    public void storedAccountIsFetchedAndUnknownCredentialMakesNewAccount() throws Exception {
        settle();
        UserAccount stored = store.getAccount();
        // The name is changed only locally, so the refetch done by AppInitTask must replace it
        // with the server's name while keeping the same id.
        stored.name = "stale";
        store.setAccount(stored);
        new AppInitTask(app).run();
        runUntil(() -> !"stale".equals(store.getAccount().name));
        assertEquals(stored.userId, store.getAccount().userId);

        // The server answers code 31 to an unknown credential, and the test expects one login try,
        // a new account and an expired session.
        store.setCredential("unknown");
        new AppInitTask(app).run();
        runUntil(() -> !stored.userId.equals(store.getAccount().userId));
        assertEquals(1, count("user/login", "credential=unknown"));
        assertTrue(app.isSessionExpired());
    }

    @Test
    public void foregroundTimeoutLogsInAndReportsLogin() throws Exception {
        settle();
        app.onForegroundTimeout();
        runUntil(() -> count("report", "event=LOGIN") == 1);
        assertEquals(1, count("user/login", "credential=" + store.getCredential()));
    }

    @Test
    public void urlListComesFromConfigAndMessage1006() throws Exception {
        settle();
        // The start-up fetch stores the server's single URL, so clearing it and sending message
        // 1006 must fetch it again.
        assertEquals(server.baseUrl(), Preferences.getString("urlList"));
        Preferences.putString("urlList", null);
        send(new Intent().putExtra("what", 1006));
        runUntil(() -> server.baseUrl().equals(Preferences.getString("urlList")));
    }

    @Test
    public void subscribeRecordsSubscribedOrFailed() throws Exception {
        settle();
        app.subscribe(new Channel("sports"));
        runUntil(() -> "sports".equals(Preferences.getString("subscribedChannels")));
        assertFalse(app.isSubscribing());
        // A wrong credential makes channel/subscribe answer code 31, so music is recorded under
        // failedChannels; both outcomes must end with isSubscribing false.
        store.setCredential("wrong");
        app.subscribe(new Channel("music"));
        runUntil(() -> "music".equals(Preferences.getString("failedChannels")));
        assertFalse(app.isSubscribing());
    }

    @Test
    public void requestWithoutNetworkIsCancelled() throws Exception {
        settle();
        // With no active network the re-login is cancelled before any request, and an empty part
        // makes count include every user/login call since the test began.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.reLogin();
        runUntil(() -> !app.isRequestPending());
        assertEquals(0, count("user/login", ""));
    }

    @Test
    public void queryCarriesParametersAndClientInfo() throws Exception {
        settle();
        ApiRequest ping = new PingRequest("d42");
        ping.putString("empty", "");
        ping.putString("q", "a b&c");
        ping.send();
        // reduce keeps the last matching call, which is the ping just sent.
        String query = server.calls.stream().filter(c -> c.startsWith("push/ping?")).reduce((a, b) -> b).get();
        // The space and the ampersand in the value must be percent-encoded, and the parameter with
        // an empty value must be left out.
        for (String part : new String[] {"docid=d42&", "appid=YOUR_APP_ID&", "platform=1&", "cv=1.9.11&", "q=a%20b%26c&"}) {
            assertTrue(query, query.contains(part));
        }
        assertFalse(query.contains("empty"));
        // Version and net come last, after the request's own parameters.
        assertTrue(query.endsWith("&version=010911&net=2g"));
    }
}
