package unnamed;

import com.yidian.qilu.HipuApplication;

/**
 * Reacts to finished requests. Each one clears the app's pending flag first, whatever the event
 * type.
 */
public class AppEventListener implements EventListener {
    final HipuApplication app;

    public AppEventListener(HipuApplication application) {
        super();
        this.app = application;
    }

    @Override
    public void onStart(Event event) {

    }

    @Override
    public void onResult(Event event) {
        this.app.setRequestPending(false);
        if(event instanceof ApiResponseEvent) {
            ApiResponseEvent apiEvent1 = (ApiResponseEvent) event;
            // A failed transport status does nothing beyond clearing the pending flag.
            if(!apiEvent1.getStatus().isSuccessful()) {

            }
            else {
                int statusCode = apiEvent1.getApiResult().getCode();
                // Code 31 drops the stored credential, marks the session expired and logs in
                // again. The credential is dropped before reLogin runs.
                if(statusCode == 31) {
                    AccountStore.getInstance().setCredential(null);
                    this.app.setSessionExpired(true);
                    this.app.reLogin();
                }

                if(statusCode == 0) {
                    EventReporter.report(ReportEvent.LOGIN);
                }
            }

        }
        else if(event instanceof DataEvent) {
            DataEvent dataEvent1 = (DataEvent) event;
            AccountStore.getInstance().profile = dataEvent1.getData();

        }
        else if(event instanceof ApiFetchEvent) {
            ApiFetchEvent apiEvent2 = (ApiFetchEvent) event;
            if(!apiEvent2.getStatus().isSuccessful()) {

            }
            else if(apiEvent2.getApiResult().isSuccess()) {
                UserAccount user = apiEvent2.getAccount();
                if(user != null) {
                    AccountStore.getInstance().setAccount(user);
                }
            }
            else if(this.app.hasAccount()) {
                this.app.reLogin();
            }
        }
        else {
            // These two checks are independent ifs, so an event matching both runs both. Neither
            // runs for the three event types above.
            if(event instanceof SubscriptionEvent) {
                this.app.setSubscribing(false);
                SubscriptionEvent subscriptionEvent = (SubscriptionEvent) event;
                if(subscriptionEvent.getStatus().isSuccessful()) {
                    ArticleHistory.onSubscribeSucceeded(subscriptionEvent.getTarget().id);
                }
                else {
                    ArticleHistory.onSubscribeFailed(subscriptionEvent.getTarget().id);
                }
            }

            if(event instanceof ResultArrayEvent) {
                ResultArrayEvent _event = (ResultArrayEvent) event;
                if(_event.getStatus().isSuccessful() && _event.getApiResult().isSuccess()) {
                    String[] urlLists = _event.getUrls();
                    this.app.setUrlList(urlLists);
                }
            }
        }

    }

    @Override
    public void onCancel() {
        // Cancelling also clears the pending flag, so every ending of a request resets it.
        this.app.setRequestPending(false);
    }
}
