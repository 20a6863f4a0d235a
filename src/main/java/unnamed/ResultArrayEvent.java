/*
 * Sends config/urls and copies the urls array into a String array.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the list of server URLs.
 */
public class ResultArrayEvent extends Event {
    private String[] urls;

    public ResultArrayEvent(EventListener listener) {
        super(new ApiRequest("config/urls"), listener);
    }

    @Override
    protected void parse(JSONObject data) throws JSONException {
        JSONArray array = data.optJSONArray("urls");
        // Sized from the array, so with no urls array the length is 0, the loop never runs and the
        // null array is never read.
        this.urls = new String[array == null ? 0 : array.length()];
        for (int i = 0; i < this.urls.length; i++) {
            this.urls[i] = array.getString(i);
        }
    }

    public String[] getUrls() {
        return urls;
    }
}
