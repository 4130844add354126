/*
 * Glide model loader that accepts any String as an image address and appends a suffix from
 * UrlBuilder, computed from the options and target size. Factory wraps Glide's
 * GlideUrl-to-InputStream loader, so getUrl supplies the rewritten address and the wrapped loader
 * downloads it.
 */
package win.himike.qiniu.loader;

import android.util.Log;

import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import java.io.InputStream;

public class QiniuUrlLoader extends BaseGlideUrlLoader {
    protected QiniuUrlLoader(ModelLoader concreteLoader) {
        super(concreteLoader);
    }

    protected String buildUrl(String model, int width, int height, Options options) {
        String url = String.format("%s%s", model, UrlBuilder.build(options, width, height));
        // Unset, debug reads as false, so only requests that called ImageOptions.debug log their
        // URL.
        if ((Boolean) options.get(Option.memory("debug", false))) {
            Log.d("QiniuUrlLoader", "-- " + url + " --");
        }
        return url;
    }

    /**
     * Accepts every String, so with the module's prepend this loader handles all String models
     * first.
     */
    public boolean handles(String url) {
        return true;
    }

    @Override
    public boolean handles(Object url) {
        return handles((String) url);
    }

    @Override
    protected String getUrl(Object model, int width, int height, Options options) {
        return buildUrl((String) model, width, height, options);
    }

    public static class Factory implements ModelLoaderFactory<String, InputStream> {

        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new QiniuUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
