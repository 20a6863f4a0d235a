/*
 * Callback for AccountStore.createAccount, receiving the server code: 0 on success, or -4 when no
 * answer came.
 */
package unnamed;

public interface AccountListener {
    void onResult(int code);
}
