/*
 * Builds an SSLSocketFactory whose trust decisions rest only on the certificates it is given. Each
 * stream is parsed into an in-memory KeyStore, a TrustManagerFactory is built on that store, and a
 * TLS SSLContext is initialised with its trust managers; defaultSocketFactory feeds it a
 * certificate stored as a raw app resource.
 */
package me.oblato.android;

import me.oblato.config.ResourceIds;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SslUtil {

    public static SSLSocketFactory defaultSocketFactory() {
        return SslUtil.createSocketFactory(
                AppContext.getContext().getResources().openRawResource(ResourceIds.RawIds.wtf));
    }

    public static SSLSocketFactory createSocketFactory(InputStream... inputs) {
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("");

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initialises an empty store, and setCertificateEntry throws on a
            // KeyStore that was never loaded.
            keyStore.load(null);

            int index = 0;
            for (InputStream input : inputs) {
                // Aliases are the argument positions "0", "1" and so on, so entries never
                // overwrite each other.
                keyStore.setCertificateEntry(Integer.toString(index++), certFactory.generateCertificate(input));
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                    }
                }
            }
            // Create an SSLContext that uses our TrustManager
            SSLContext context = SSLContext.getInstance("TLS");
            TrustManagerFactory tmf = TrustManagerFactory.
                    getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            // No key managers are passed, so no client certificate is offered.
            context.init(null, tmf.getTrustManagers(), new SecureRandom());
            return context.getSocketFactory();

        } catch (Exception e) {
            // Any failure is printed and null is returned, so callers must check the result.
            e.printStackTrace();
        }
        return null;
    }

}
