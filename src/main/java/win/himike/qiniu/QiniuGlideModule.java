/*
 * Registers a library Glide module that puts QiniuUrlLoader ahead of Glide's built-in loaders for
 * turning a String model into an InputStream.
 */
package win.himike.qiniu;

import android.content.Context;

import com.bumptech.glide.module.LibraryGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import win.himike.qiniu.loader.QiniuUrlLoader;

public class QiniuGlideModule extends LibraryGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        registry.prepend(String.class, InputStream.class, new QiniuUrlLoader.Factory())
        ;
    }
}
