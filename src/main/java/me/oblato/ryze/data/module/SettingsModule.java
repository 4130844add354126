/*
 * Builds the Retrofit-backed ApiService: requests go through the supplied OkHttpClient, Gson
 * converts bodies, and RxJava 2 adapts calls to reactive types.
 */
package me.oblato.ryze.data.module;

import com.google.gson.Gson;

import javax.inject.Provider;

import me.oblato.ryze.data.remote.ApiService;
import me.oblato.ryze.data.remote.ServerSettings;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The API at {@link ServerSettings#api}. */
public final class SettingsModule {
    private SettingsModule() {
    }

    public static Provider<ApiService> create(AppModule module, Provider<OkHttpClient> client, Provider<Gson> gson) {
        // ServerSettings.api is read when get() runs, not when create does, so pointAt must come
        // before the first service is built; Retrofit also rejects a base URL that does not end in
        // a slash.
        return () -> new Retrofit.Builder()
                .baseUrl(ServerSettings.api)
                .client(client.get())
                .addConverterFactory(GsonConverterFactory.create(gson.get()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
