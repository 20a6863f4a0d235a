/*
 * Pairs each image format with the type prefix string it carries.
 */
package unnamed;

public enum ImageFormat {
    WEBP("type=webp_"),
    JPEG("type=jpeg_");

    public final String prefix;

    ImageFormat(String prefix) {
        this.prefix = prefix;
    }
}
