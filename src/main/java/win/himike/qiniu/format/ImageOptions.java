/*
 * Static helpers that store flags and a format on Glide RequestOptions as memory options.
 * QiniuUrlLoader reads them back under the same keys when it builds each request URL.
 */
package win.himike.qiniu.format;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.RequestOptions;

public class ImageOptions {
    public static void fitView(RequestOptions options) {
        options.set(Option.memory("fitView"), true);
    }

    public static void format(RequestOptions options, ImageFormat format) {
        options.set(Option.memory("format", ImageFormat.origin), format);
    }

    public static void autoSize(RequestOptions options) {
        options.set(Option.memory("autoSize"), Boolean.valueOf(true));
    }

    public static void debug(RequestOptions options) {
        options.set(Option.memory("debug"), true);
    }
}
