package unnamed;

public enum EventStatus {
    /**
     * FAILED also covers events that were cancelled or have not finished.
     */
    FINISHED,
    FAILED;

    /**
     * True when the exchange completed and its result was parsed.
     */
    public boolean isSuccessful() {
        return this == FINISHED;
    }
}
