package win.himike.qiniu.format;

import com.d.a.c.i;
import com.d.a.g.d_2;

public class ImageOptions {
    public static void fitView(d_2 options) {
        options.a(i.a("fitView"), true);
    }

    public static void format(d_2 options, ImageFormat format) {
        options.a(i.a("format", ImageFormat.origin), format);
    }

    public static void autoSize(d_2 options) {
        options.a(i.a("autoSize"), Boolean.valueOf(true));
    }

    public static void debug(d_2 options) {
        options.a(i.a("debug"), true);
    }
}
