package unnamed;

/**
 * Reports app events to the server off the main thread.
 */
public class EventReporter {
    public static void report(ReportEvent event) {
        ApiRequest request = new ApiRequest("report");
        request.putString("event", event.name());
        // A new thread for each report. The answer is ignored.
        new Thread(request::send).start();
    }
}
