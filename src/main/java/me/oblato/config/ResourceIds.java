/*
 * Resource id constants; RawIds.wtf names the raw resource that SslUtil opens as its bundled
 * certificate.
 */
package me.oblato.config;

public final class ResourceIds {

    public final static class RawIds {
        public static final int wtf = 2131623939;
    }
}
