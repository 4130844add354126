package me.oblato.net;

import d.ad;
import d.j;
import d.o;
import d.v;
import d.y;
import d.z;

import me.oblato.android.AppContext;
import me.oblato.android.SslUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class HttpClients {
    private static final o dispatcher;
    private static final j connectionPool;
    private static y.a_2 cachedBuilder;
    private static boolean gzipEnabled;

    static {
        dispatcher = new o();
        dispatcher.a(7);
        connectionPool = new j();
    }

    public static y createClient() {
        return baseBuilder().b();
    }

    public static y createAuthenticatedClient() {
        y.a_2 builder = baseBuilder();
        builder.a(SslUtil.defaultSocketFactory());

        builder.a(new OtpInterceptor(AppContext.getContext()));
        if (gzipEnabled) {
            builder.a(new GzipRequestInterceptor());
        }

        return builder.b();
    }

    private static y.a_2 baseBuilder() {
        return newBuilder()
                .a(15, TimeUnit.SECONDS)
                .c(15, TimeUnit.SECONDS)
                .b(15, TimeUnit.SECONDS)
                .a(dispatcher)
                .a(connectionPool).a(new v() {
                    // Turns a SecurityException into a 400 response.
                    @Override
                    public ad a(v.a_2 chain) throws IOException {
                        try {
                            return chain.a(chain.a());
                        } catch (final SecurityException e) {
                            return new ad.a_2()
                                    .a(chain.a())
                                    .a(z.HTTP_1_1)
                                    .a(400)
                                    .a();
                        }
                    }
                });
    }

    private static y.a_2 newBuilder() {
        if (cachedBuilder == null) {
            return new y.a_2();
        } else {
            return cachedBuilder.b().y();
        }
    }
}
