/*
 * Supplies the upload manager, built anew on each get from the upload host known at that moment.
 */
package me.oblato.ryze.data.module;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import javax.inject.Provider;

import me.oblato.ryze.data.remote.ServerSettings;

/** The upload client; {@link ServerSettings#upload} fixes its host. */
public final class ClientModule {
    private ClientModule() {
    }

    public static Provider<UploadManager> create(AppModule module) {
        // Without an upload host the default configuration is used; otherwise uploads go to that
        // single fixed host over plain HTTP.
        return () -> ServerSettings.upload == null ? new UploadManager()
                : new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{ServerSettings.upload}))
                .useHttps(false)
                .build());
    }
}
