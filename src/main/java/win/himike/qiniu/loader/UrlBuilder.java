/*
 * Turns Glide request options and the target size into a Qiniu imageMogr2 query suffix; an empty
 * string means no processing is requested.
 */
package win.himike.qiniu.loader;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.request.target.Target;

import win.himike.qiniu.format.ImageFormat;

// The Qiniu image processing query for the options ImageOptions set: fitView fills and crops to the view's size, autoSize fits within it, format converts.
public class UrlBuilder {
    private static final Option<Boolean> FIT_VIEW = Option.memory("fitView");
    private static final Option<Boolean> AUTO_SIZE = Option.memory("autoSize");
    private static final Option<ImageFormat> FORMAT = Option.memory("format", ImageFormat.origin);

    public static String build(Options options, int width, int height) {
        StringBuilder query = new StringBuilder();
        // Resizing needs a real pixel size, so 0 or Target.SIZE_ORIGINAL skips both thumbnail
        // forms. fitView wins when both flags are set.
        boolean sized = width > 0 && height > 0 && width != Target.SIZE_ORIGINAL && height != Target.SIZE_ORIGINAL;
        if (sized && Boolean.TRUE.equals(options.get(FIT_VIEW))) {
            query.append("/thumbnail/!").append(width).append('x').append(height).append("r/gravity/Center/crop/").append(width).append('x').append(height);
        } else if (sized && Boolean.TRUE.equals(options.get(AUTO_SIZE))) {
            query.append("/thumbnail/").append(width).append('x').append(height);
        }
        ImageFormat format = options.get(FORMAT);
        if (format != null && format != ImageFormat.origin) {
            query.append("/format/").append(format.name());
        }
        // Example: fitView at 200x100 with no format gives
        // ?imageMogr2/thumbnail/!200x100r/gravity/Center/crop/200x100.
        return query.length() == 0 ? "" : "?imageMogr2" + query;
    }
}
