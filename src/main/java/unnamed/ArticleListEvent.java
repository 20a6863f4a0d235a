/*
 * Sends contents/article with the given docid and parses the articles array into a list; an answer
 * without that array gives an empty list, not a failure.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * Fetches one article by its docid.
 */
public class ArticleListEvent extends Event {
    private LinkedList<Article> articles;

    public ArticleListEvent(String docid, EventListener listener) {
        super(new ApiRequest("contents/article"), listener);
        // The request field is set by the superclass constructor, so the docid can only be added
        // after super.
        this.request.putString("docid", docid);
    }

    @Override
    protected void parse(JSONObject data) throws JSONException {
        this.articles = Article.listFromJson(data.optJSONArray("articles"));
    }

    public LinkedList<Article> getArticles() {
        return articles;
    }
}
