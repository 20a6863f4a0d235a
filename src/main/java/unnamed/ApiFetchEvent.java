/*
 * Sends user/get-info with the stored user id and credential and keeps the parsed user. An answer
 * without a user object leaves the account null, yet the event still counts as finished because
 * parse throws nothing.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Fetches the signed-in user's account.
 */
public class ApiFetchEvent extends Event {
    private UserAccount account;

    public ApiFetchEvent(EventListener listener) {
        super(userRequest("user/get-info"), listener);
    }

    @Override
    protected void parse(JSONObject data) {
        JSONObject user = data.optJSONObject("user");
        this.account = user == null ? null : UserAccount.fromJson(user);
    }

    public UserAccount getAccount() {
        return account;
    }
}
