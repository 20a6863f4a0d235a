/*
 * Sends user/profile with the stored credential and keeps the profile object; a missing profile
 * gives null data but still a finished event.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Fetches the signed-in user's profile.
 */
public class DataEvent extends Event {
    private JSONObject data;

    public DataEvent(EventListener listener) {
        super(userRequest("user/profile"), listener);
    }

    @Override
    protected void parse(JSONObject result) {
        this.data = result.optJSONObject("profile");
    }

    public JSONObject getData() {
        return data;
    }
}
