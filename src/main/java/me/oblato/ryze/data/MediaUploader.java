package me.oblato.ryze.data;

import android.graphics.BitmapFactory;

import com.orhanobut.logger.Logger;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zxy.tiny.callback.FileCallback;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.File;

import me.oblato.android.NetworkUtil;
import me.oblato.ryze.data.api.ApiTransformer;
import me.oblato.ryze.data.api.UploadApi;
import me.oblato.ryze.data.model.TokenInfo;
import me.oblato.ryze.util.DateTime;

public class MediaUploader {

    private UploadApi uploadApi;
    private UploadManager uploadManager;
    public static String TAG = "";

    public MediaUploader(UploadApi uploadApi, UploadManager uploadManager) {
        this.uploadApi = uploadApi;
        this.uploadManager = uploadManager;
    }

    private static String cname(File f) {
        return MediaUploader.TAG + "_" + new DateTime(System.currentTimeMillis() / 1000).format
                ("yyyy-MM-dd_") + f.hashCode() + ".jpg";
    }

    private static String vname(File f) {
        return MediaUploader.TAG + "_" + new DateTime(System.currentTimeMillis() / 1000).format
                ("yyyy-MM-dd_") + f.hashCode() + ".mp4";
    }

    private static String aname(File f) {
        return MediaUploader.TAG + "_" + new DateTime(System.currentTimeMillis() / 1000).format
                ("yyyy-MM-dd_") + f.hashCode() + ".wav";
    }

    /**
     * 返回质量系数，范围是[0, 100]
     *
     * @return -1 表示不要压缩
     */
    private int quality(File f) {
        if (isLongImage(f)) {
            return -1;
        }

        int quality;

        int type;
        String network = NetworkUtil.getNetworkType();
        long length = f.length();
        switch (network) {
            case "4G":
                type = 1;
                break;
            case "WIFI":
                type = 0;
                break;
            default:
                type = -1;
                break;
        }

        switch (type) {
            case 0:
                // WIFI
                if (length < 1024 * 1024) {
                    quality = -1;
                } else if (length < 3 * 1024 * 1024) {
                    quality = 96;
                } else {
                    quality = 86;
                }
                break;
            case 1:
                if (length < 1024 * 1024) {
                    quality = 96;
                } else if (length < 3 * 1024 * 1024) {
                    quality = 86;
                } else {
                    quality = 76;
                }
                break;
            default:
                // 默认质量系数 76
                quality = 76;
                break;
        }
        return quality;
    }

    // 长宽比超过 3:1 的图片
    private boolean isLongImage(File f) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getAbsolutePath(), options);
        if (options.outHeight > options.outWidth) {
            return options.outHeight > options.outWidth * 3;
        } else {
            return options.outWidth > options.outHeight * 3;
        }
    }

    public Observable<String> upload(File file, int type, UpProgressHandler progressHandler) {
        String cname;
        if (type == 2) {
            cname = vname(file);
        } else if (type == 1) {
            cname = cname(file);
        } else if (type == 3) {
            cname = aname(file);
        } else {
            cname = cname(file);
        }
        Integer persistentOps = null;
        if (type == 2) {
            persistentOps = 1;
        }
        final String finalCname = cname;
        return uploadApi.getUploadToken(persistentOps)
                .flatMap((Function<TokenInfo, io.reactivex.ObservableSource<String>>) tokenInfo -> Observable.create((io.reactivex.ObservableOnSubscribe<String>) emitter -> uploadManager.put(file, finalCname, tokenInfo.getToken(), (key, info, response) -> {
                    if (!info.isOK()) {
                        emitter.onError(new Throwable("key:" + key + "  info:" + info + "  response:" + response));
                    } else {
                        String source;
                        if (type == 1) {
                            source = "http://static.media.example/" + finalCname;
                        } else {
                            source = "http://bucket.storage.example/" + finalCname;
                        }
                        emitter.onNext(source);
                    }
                    emitter.onComplete();
                }, new UploadOptions(null, null, false, progressHandler, null))))
                .doOnNext((Consumer<String>) url -> Logger.d((Object) ("已上传：" + url)))
                .compose(ApiTransformer.create());
    }

    public Observable<String> uploadCompressed(File file, UpProgressHandler progressHandler) {
        String cname = cname(file);
        return uploadApi.getUploadToken((Integer) null)
                .flatMap((Function<TokenInfo, io.reactivex.ObservableSource<String>>) tokenInfo -> Observable.create((io.reactivex.ObservableOnSubscribe<String>) emitter -> {
                    final String url = "http://static.media.example/" + cname;
                    compress(file, new FileCallback() {
                        @Override
                        public void callback(boolean success, String realPath) {
                            if (!success) {
                                emitter.onError(new Throwable("Error when compress file " + file.getAbsolutePath()));
                            } else {
                                uploadManager.put(realPath, cname, tokenInfo.getToken(), (key, info, response) -> {
                                    if (info != null && info.isOK()) {
                                        emitter.onNext(url);
                                    } else {
                                        emitter.onError(new Throwable("key:" + key + "  info:" + info + "  response:" + response));
                                    }
                                    emitter.onComplete();
                                }, new UploadOptions(null, null, false, progressHandler, null));
                            }
                        }
                    });
                }))
                .doOnNext((Consumer<String>) url -> Logger.d((Object) ("已上传：" + url)))
                .compose(ApiTransformer.create());
    }

    public void compress(File file, FileCallback callback) {
        int quality = quality(file);
        if (quality > 0) {
            com.zxy.tiny.Tiny.FileCompressOptions config = new com.zxy.tiny.Tiny.FileCompressOptions();
            config.quality = quality;
            com.zxy.tiny.Tiny.getInstance()
                    .source(file)
                    .asFile()
                    .withOptions(config)
                    .compress(callback);
        } else {
            callback.callback(true, file.getAbsolutePath());
        }
    }
}
