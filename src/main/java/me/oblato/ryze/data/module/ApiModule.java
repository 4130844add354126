/*
 * Supplies the API's HTTP client: each get derives a new client from the shared one that stamps a
 * token header on every request.
 */
package me.oblato.ryze.data.module;

import javax.inject.Provider;

import me.oblato.net.HttpClients;
import me.oblato.ryze.data.remote.UserSession;
import okhttp3.OkHttpClient;

/** The API's HTTP client: the app's shared client, sending the session token. */
public final class ApiModule {
    private ApiModule() {
    }

    public static Provider<OkHttpClient> create(AppModule module) {
        // The token is read when each request runs, not when the client is built, so a later
        // sign-in is picked up; with no token, an empty header value is sent.
        return () -> HttpClients.getClient().newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", UserSession.token == null ? "" : UserSession.token).build()))
                .build();
    }
}
