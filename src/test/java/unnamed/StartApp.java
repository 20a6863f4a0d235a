package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/**
 * Starts the app against ApiServer and prints the guest account and the first push.
 */
public class StartApp extends AppHost {
    @Test
    public void start() throws Exception {
        settle();
        String userId = AccountStore.getInstance().getAccount().userId;
        System.out.println("user id: " + userId);
        System.out.println("push: " + titles().get(0));
        assertNotNull(userId);
        // ApiServer's push/client returns the article with the latest date, so this title must
        // stay the newest in articles.json.
        assertEquals("Harbour bridge reopens", titles().get(0));
    }
}
