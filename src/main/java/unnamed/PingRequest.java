package unnamed;

/**
 * Tells the server that a pushed document reached this device.
 */
public class PingRequest extends ApiRequest {
    /**
     * A plain ApiRequest, not an Event, so it does not run on the shared executor.
     */
    public PingRequest(String docid) {
        super("push/ping");
        putString("docid", docid);
    }
}
