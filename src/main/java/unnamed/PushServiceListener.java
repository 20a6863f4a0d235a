/*
 * Handles the results of the push service's article requests. An article-list result stores its
 * first article in the history and then stops the service. A push result turns its first article
 * into a news push message, unless that docid was the last one pushed, and reports receipt on
 * success.
 */
package unnamed;

import android.text.TextUtils;

import com.yidian.qilu.HipuService;

import java.util.LinkedList;

public class PushServiceListener implements EventListener {
    final HipuService service;

    public PushServiceListener(HipuService service) {
        this.service = service;
    }

    @Override
    public void onStart(Event event) {}

    @Override
    public void onResult(Event event) {
        if (event instanceof ArticleListEvent) {
            ArticleListEvent articleListEvent = (ArticleListEvent)event;
            if (articleListEvent.getStatus().isSuccessful() && articleListEvent.getApiResult().isSuccess()) {
                LinkedList<Article> articles = articleListEvent.getArticles();
                // Only the first article is used; a null or empty list stores nothing.
                if (articles != null && articles.size() > 0) {
                    Article article = articles.get(0);
                    if (article != null) {
                        ArticleHistory.add(article);
                        ArticleHistory.addEntry(article.docid, article.source);
                    }
                }
            }
            this.service.stopSelf();
        } else if (event instanceof PushResultEvent) {
            PushResultEvent pushResultEvent = (PushResultEvent)event;
            if (pushResultEvent.getStatus().isSuccessful() && pushResultEvent.getApiResult().isSuccess()) {
                LinkedList<Article> articles = pushResultEvent.getArticles();
                if (articles != null && articles.size() > 0) {
                    Article article = articles.get(0);
                    // only push a document that was not pushed last time
                    if (article != null && !TextUtils.equals(Preferences.getString("lastPushDocid"), article.docid)) {
                        PushMessage pushMessage = new PushMessage();
                        // A NEWSLIST article takes its title from its lead article's headline;
                        // other articles use their own title.
                        if (article.type == ArticleType.NEWSLIST) {
                            pushMessage.title = article.leadArticle.headline;
                        } else {
                            pushMessage.title = article.title;
                        }
                        pushMessage.type = "news";
                        pushMessage.docid = article.docid;
                        this.service.handlePushMessage(pushMessage);
                        // The docid is saved after the message is handed off, so the next result
                        // with the same first docid is skipped.
                        Preferences.putString("lastPushDocid", article.docid);
                        Analytics.logEvent(this.service.getBaseContext(), "clientPush");
                    }
                }
                // Reported for every successful push result, even when no message was built.
                EventReporter.report(ReportEvent.RECV_PUSH);
            }
        }
    }

    @Override
    public void onCancel() {}
}
