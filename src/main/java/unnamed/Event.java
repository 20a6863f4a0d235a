package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One request and its listener. Every event runs on one shared background thread.
 */
public abstract class Event {
    /**
     * One thread: events run one at a time in send order. A slow request delays every later one,
     * and all listener callbacks run on this thread.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    protected final ApiRequest request;
    private final EventListener listener;
    /**
     * Starts FAILED. Only a parsed answer sets FINISHED, so cancelled and unsent events also read
     * as FAILED.
     */
    private EventStatus status = EventStatus.FAILED;
    private ApiResult apiResult;

    protected Event(ApiRequest request, EventListener listener) {
        this.request = request;
        this.listener = listener;
    }

    /**
     * A request of the signed-in user, carrying its user id and credential.
     */
    protected static ApiRequest userRequest(String url) {
        // Account and credential are read now, when the request is built. A request built before
        // an account exists carries a null userid.
        ApiRequest request = new ApiRequest(url);
        UserAccount account = AccountStore.getInstance().getAccount();
        request.putString("userid", account == null ? null : account.userId);
        request.putString("credential", AccountStore.getInstance().getCredential());
        return request;
    }

    /**
     * Without network the listener is cancelled and nothing is sent; otherwise onResult always
     * follows.
     */
    public void send() {
        EXECUTOR.execute(() -> {
            // Checked on the executor when the event runs, not when send is called.
            if (!NetworkUtil.isNetworkAvailable()) {
                this.listener.onCancel();
                return;
            }
            this.listener.onStart(this);
            this.apiResult = this.request.send();
            // A null result skips parse. The status stays FAILED, but onResult still follows.
            if (this.apiResult != null) {
                try {
                    parse(this.apiResult.getData());
                    this.status = EventStatus.FINISHED;
                } catch (JSONException e) {
                    // Only logged. The status stays FAILED.
                    LogUtil.debug(getClass().getSimpleName(), "unexpected result: " + e.getMessage());
                }
            }
            this.listener.onResult(this);
        });
    }

    /**
     * Reads what this event needs from the whole answer; throws when it is missing.
     */
    protected void parse(JSONObject data) throws JSONException {
    }

    public EventStatus getStatus() {
        return status;
    }

    public ApiResult getApiResult() {
        // Null when the exchange failed, or when the event was cancelled or has not run yet.
        return apiResult;
    }
}
