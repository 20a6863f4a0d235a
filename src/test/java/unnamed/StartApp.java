package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;

/**
 * Starts the app against ApiServer and prints the guest account and the first push.
 */
public class StartApp extends AppHost {
    @Test
    public void start() throws Exception {
        settle();
        Notification push = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        String title = push.extras.getString(Notification.EXTRA_TITLE);
        System.out.println("user id: " + AccountStore.getInstance().getAccount().userId);
        System.out.println("push: " + title);
        assertNotNull(AccountStore.getInstance().getAccount().userId);
        assertEquals("Harbour bridge reopens", title);
    }
}
