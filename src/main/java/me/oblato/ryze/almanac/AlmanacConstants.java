/*
 * Shared colour values and storage paths; appDir is computed once, at class load, from the
 * external storage root, and iconDir is a subfolder of it.
 */
package me.oblato.ryze.almanac;

import android.graphics.Color;
import android.os.Environment;

public class AlmanacConstants {
    public static int colorWhite = Color.WHITE;
    public static int colorRed = Color.rgb(208, 61, 61);
    public static int colorDarkRed = Color.rgb(208, 63, 63);
    public static int colorVermilion = Color.rgb(255, 51, 34);
    public static final String appDir = Environment.getExternalStorageDirectory().getPath() + "/.ryze/"; // 根目录
    public static final String iconDir = appDir + ".icon/"; // 图标
}
