/*
 * Singleton holding the current account and credential in memory, mirrored to Preferences under
 * "account" and "credential". load must run before getAccount or getCredential return stored
 * values. Both setters write through to Preferences at once. createAccount fills both values when
 * the code is 0, then calls the listener on its worker thread.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in account and its credential, kept in Preferences.
 */
public class AccountStore {
    private static final AccountStore INSTANCE = new AccountStore();
    public JSONObject profile;
    private UserAccount account;
    private String credential;

    public static AccountStore getInstance() {
        return INSTANCE;
    }

    public void load() {
        String json = Preferences.getString("account");
        try {
            // Unparseable JSON is treated as no account rather than failing the load.
            this.account = json == null ? null : UserAccount.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            this.account = null;
        }
        this.credential = Preferences.getString("credential");
    }

    public UserAccount getAccount() {
        return account;
    }

    public void setAccount(UserAccount account) {
        this.account = account;
        try {
            // Passing null clears the stored account, since putString with a null value removes
            // the key.
            Preferences.putString("account", account == null ? null : account.toJson().toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
        Preferences.putString("credential", credential);
    }

    /**
     * Creates a guest account off the main thread. A failed exchange reports code -4.
     */
    public void createAccount(AccountListener listener) {
        new Thread(() -> {
            ApiResult result = new ApiRequest("user/create-guest").send();
            // A null result, meaning no answer came, maps to -4, so the listener still hears back.
            int code = result == null ? -4 : result.getCode();
            if (code == 0) {
                setAccount(UserAccount.fromJson(result.getData().optJSONObject("user")));
                setCredential(result.getData().optString("credential"));
            }
            // The listener is called on the worker thread for every code, success or not.
            listener.onResult(code);
        }).start();
    }
}
