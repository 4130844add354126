package win.himike.qiniu;

import android.content.Context;

import com.d.a.e.d_2;
import com.d.a.e_2;
import com.d.a.j;

import java.io.InputStream;

import win.himike.qiniu.loader.QiniuUrlLoader;

public class QiniuGlideModule extends d_2 {
    @Override
    public void a(Context context, e_2 glide, j registry) {
        super.a(context, glide, registry);
        registry.b(String.class, InputStream.class, new QiniuUrlLoader.Factory())
        ;
    }
}
