package win.himike.qiniu.loader;

import android.util.Log;

import com.d.a.c.c.a.a_2;
import com.d.a.c.c.g_2;
import com.d.a.c.c.n;
import com.d.a.c.c.o;
import com.d.a.c.c.r;
import com.d.a.c.i;
import com.d.a.c.j;

import java.io.InputStream;

public class QiniuUrlLoader extends a_2 {
    protected QiniuUrlLoader(n concreteLoader) {
        super(concreteLoader);
    }

    protected String buildUrl(String model, int width, int height, j options) {
        String url = String.format("%s%s", model, UrlBuilder.build(options, width, height));
        if ((Boolean) options.a(i.a("debug", false))) {
            Log.d("QiniuUrlLoader", "-- " + url + " --");
        }
        return url;
    }

    public boolean handles(String url) {
        return true;
    }

    @Override
    public boolean a(Object url) {
        return handles((String) url);
    }

    @Override
    protected String b(Object model, int width, int height, j options) {
        return buildUrl((String) model, width, height, options);
    }

    public static class Factory implements o<String, InputStream> {

        @Override
        public n<String, InputStream> a(r multiFactory) {
            return new QiniuUrlLoader(multiFactory.a(g_2.class, InputStream.class));
        }
    }
}
