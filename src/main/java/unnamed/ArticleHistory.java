/*
 * Each method writes one preference key. The appends read the old list and write it back with the
 * new value joined by a comma.
 */
package unnamed;

/**
 * What the user has read and subscribed, kept in Preferences as comma-separated lists.
 */
public class ArticleHistory {
    public static void add(Article article) {
        append("readDocids", article.docid);
    }

    public static void addEntry(String docid, String source) {
        Preferences.putString("source_" + docid, source);
    }

    public static void onSubscribeSucceeded(String id) {
        append("subscribedChannels", id);
    }

    public static void onSubscribeFailed(String id) {
        append("failedChannels", id);
    }

    /**
     * Synchronized on the class so two appends cannot read the same old list and lose a value. The
     * first value is stored alone, so "a" then "b" gives "a,b"; a repeated value is appended
     * again.
     */
    private static synchronized void append(String key, String value) {
        String list = Preferences.getString(key);
        Preferences.putString(key, list == null ? value : list + "," + value);
    }
}
