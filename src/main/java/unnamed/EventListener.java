/*
 * Callbacks run on Event's worker thread: onCancel alone when offline, otherwise onStart followed
 * by onResult.
 */
package unnamed;

public interface EventListener {
    void onStart(Event event);

    void onResult(Event event);

    void onCancel();
}
