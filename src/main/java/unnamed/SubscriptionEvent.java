package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subscribes the user to a channel. An answer without the channel, as when the server refuses,
 * leaves the event unsuccessful.
 */
public class SubscriptionEvent extends Event {
    private final Channel target;

    public SubscriptionEvent(Channel channel, EventListener listener) {
        super(userRequest("channel/subscribe"), listener);
        this.target = channel;
        // Added after the super constructor, so the userid and credential are already on the
        // request.
        this.request.putString("channelid", channel.id);
    }

    @Override
    protected void parse(JSONObject data) throws JSONException {
        // The value is discarded. getString throws when "channel" is absent, and that leaves the
        // event FAILED.
        data.getString("channel");
    }

    public Channel getTarget() {
        return target;
    }
}
