/*
 * Applies the results of the application's request events to app-wide state. Each call to onResult
 * or onCancel first clears the app's pending-request flag, and onResult then dispatches on the
 * event's type. API responses drive login handling, data events replace the stored profile, and
 * fetch events store the account or trigger a fresh login. Subscription and URL-list events update
 * their own state.
 */
package unnamed;

import com.yidian.qilu.HipuApplication;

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
            ApiResponseEvent responseEvent = (ApiResponseEvent) event;
            if(responseEvent.getStatus().isSuccessful()) {
                int statusCode = responseEvent.getApiResult().getCode();
                // Code 31 drops the stored credential, marks the session expired and logs in
                // again; code 0 reports a login event.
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
            DataEvent dataEvent = (DataEvent) event;
            AccountStore.getInstance().profile = dataEvent.getData();

        }
        else if(event instanceof ApiFetchEvent) {
            ApiFetchEvent fetchEvent = (ApiFetchEvent) event;
            // A failed fetch changes nothing; a fetch the server rejected starts a new login only
            // when an account exists.
            if(!fetchEvent.getStatus().isSuccessful()) {

            }
            else if(fetchEvent.getApiResult().isSuccess()) {
                UserAccount user = fetchEvent.getAccount();
                if(user != null) {
                    AccountStore.getInstance().setAccount(user);
                }
            }
            else if(this.app.hasAccount()) {
                this.app.reLogin();
            }
        }
        else {
            // The subscription and URL-list checks are separate ifs, not else-ifs, so an event of
            // both kinds runs both.
            if(event instanceof SubscriptionEvent) {
                // The subscribing flag is cleared whatever the outcome.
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
                ResultArrayEvent resultArrayEvent = (ResultArrayEvent) event;
                if(resultArrayEvent.getStatus().isSuccessful() && resultArrayEvent.getApiResult().isSuccess()) {
                    String[] urls = resultArrayEvent.getUrls();
                    this.app.setUrlList(urls);
                }
            }
        }

    }

    @Override
    public void onCancel() {
        this.app.setRequestPending(false);
    }
}
