package me.oblato.net;

import d.ab;
import d.ac;
import d.ad;
import d.v;
import d.w;

import e.d_2;
import e.k;
import e.n;

import java.io.IOException;

public final class GzipRequestInterceptor implements v {

    @Override
    public ad a(v.a_2 chain) throws IOException {
        ab originalRequest = chain.a();
        if (originalRequest.d() == null || originalRequest.a("Content-Encoding") != null) {
            return chain.a(originalRequest);
        }

        ab compressedRequest = originalRequest.f()
                .a("Content-Encoding", "gzip")
                .a(originalRequest.b(), gzipBody(originalRequest.d()))
                .b();
        return chain.a(compressedRequest);
    }

    private ac gzipBody(final ac body) {
        return new ac() {
            @Override
            public w b() {
                return body.b();
            }

            @Override
            public long a() {
                return -1; // We don't know the compressed length in advance!
            }

            @Override
            public void a(d_2 sink) throws IOException {
                d_2 gzipSink = n.a(new k(sink));
                body.a(gzipSink);
                gzipSink.close();
            }
        };
    }
}
