package com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil;

/** Colours used when the host app defines no colour of the same name (read by ColorResources). */
public class DefaultResValues {
    public static final int DEFAULT_COLOR_BQMM_UI_IMAGE_BG = 0xFFEEEEEE;
}
