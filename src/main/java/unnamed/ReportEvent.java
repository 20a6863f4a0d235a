/*
 * Event names for EventReporter, which puts the constant's name into the request.
 */
package unnamed;

public enum ReportEvent {
    LOGIN,
    RECV_PUSH
}
