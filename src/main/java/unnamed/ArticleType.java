/*
 * Article kinds; Article.fromJson uses NEWS when the type field is absent.
 */
package unnamed;

public enum ArticleType {
    NEWS,
    NEWSLIST
}
