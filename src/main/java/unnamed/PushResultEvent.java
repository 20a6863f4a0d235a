/*
 * Sends push/client without user credentials and parses the articles array. A missing array yields
 * an empty list and a finished event, while a non-object entry makes parse throw and the event
 * fail.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * Asks the server for the article to push now.
 */
public class PushResultEvent extends Event {
    private LinkedList<Article> articles;

    public PushResultEvent(EventListener listener) {
        super(new ApiRequest("push/client"), listener);
    }

    @Override
    protected void parse(JSONObject data) throws JSONException {
        this.articles = Article.listFromJson(data.optJSONArray("articles"));
    }

    public LinkedList<Article> getArticles() {
        return articles;
    }
}
