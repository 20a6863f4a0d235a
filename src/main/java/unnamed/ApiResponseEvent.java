package unnamed;

/**
 * The login with the stored credential.
 */
public class ApiResponseEvent extends Event {
    public ApiResponseEvent(EventListener listener) {
        // userid and credential are read when this event is constructed, not when it is sent.
        super(userRequest("user/login"), listener);
    }
}
