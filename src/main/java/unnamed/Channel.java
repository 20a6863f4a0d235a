/*
 * Immutable channel identifier; SubscriptionEvent sends its id as channelid.
 */
package unnamed;

public class Channel {
    public final String id;

    public Channel(String id) {
        this.id = id;
    }
}
