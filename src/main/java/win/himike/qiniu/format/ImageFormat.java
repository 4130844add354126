/*
 * Lists the image formats a request can ask for; origin is the format option's default.
 */
package win.himike.qiniu.format;

public enum ImageFormat {
    origin,
    jpg,
    gif,
    png,
    webp

}
