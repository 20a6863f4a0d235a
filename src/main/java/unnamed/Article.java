/*
 * Article data parsed from JSON. The string fields fall back to empty strings when absent, and a
 * nested leadArticle is parsed recursively by the same method.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;

public class Article extends ItemBase {
    public String docid;
    public String title;
    public String source;
    public String headline;
    public ArticleType type;
    public Article leadArticle;

    public static Article fromJson(JSONObject json) {
        Article article = new Article();
        article.docid = json.optString("docid");
        article.title = json.optString("title");
        article.source = json.optString("source");
        article.headline = json.optString("headline");
        // A missing type defaults to NEWS; a value not named in ArticleType makes valueOf throw
        // IllegalArgumentException.
        article.type = ArticleType.valueOf(json.optString("type", ArticleType.NEWS.name()));
        JSONObject lead = json.optJSONObject("leadArticle");
        // The recursion stops at the first level that has no leadArticle object.
        article.leadArticle = lead == null ? null : fromJson(lead);
        return article;
    }

    static LinkedList<Article> listFromJson(JSONArray array) throws JSONException {
        LinkedList<Article> articles = new LinkedList<>();
        // A null array yields an empty list rather than null.
        for (int i = 0; array != null && i < array.length(); i++) {
            articles.add(fromJson(array.getJSONObject(i)));
        }
        return articles;
    }
}
