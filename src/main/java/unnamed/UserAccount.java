/*
 * Holds a user's id and display name, read from and written to a JSON object under the keys userid
 * and name.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccount {
    public String userId;
    public String name;

    public static UserAccount fromJson(JSONObject json) {
        UserAccount account = new UserAccount();
        account.userId = json.optString("userid");
        account.name = json.optString("name");
        return account;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("userid", this.userId).put("name", this.name);
    }
}
