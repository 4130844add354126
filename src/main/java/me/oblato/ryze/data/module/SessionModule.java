/*
 * Supplies MediaUploader: every get() wraps the API service in a new UploadApi and pairs it with
 * the upload SDK's UploadManager.
 */
package me.oblato.ryze.data.module;

import com.qiniu.android.storage.UploadManager;

import javax.inject.Provider;

import me.oblato.ryze.data.MediaUploader;
import me.oblato.ryze.data.api.UploadApi;
import me.oblato.ryze.data.remote.ApiService;

public final class SessionModule {
    private SessionModule() {
    }

    public static Provider<MediaUploader> create(AppModule module, Provider<ApiService> api, Provider<UploadManager> uploadManager) {
        // The UploadApi is created inside the lambda, so no two uploaders share one.
        return () -> new MediaUploader(new UploadApi(api.get()), uploadManager.get());
    }
}
