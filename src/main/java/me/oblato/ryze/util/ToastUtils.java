/*
 * Shows text in one lazily created Toast placed at the top, a third of the screen height down;
 * reusing it makes new text replace any message still visible.
 */
package me.oblato.ryze.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import me.oblato.android.DensityUtil;

public class ToastUtils {


    private static Context appContext;
    private static Toast toast;

    public static void setContext(Context context) {
        appContext = context;
    }

    public static void showToast(String text) {
        if (toast == null) {
            // Built from whatever appContext holds, so setContext must run before the first
            // showToast.
            toast = Toast.makeText(appContext, "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, DensityUtil.getScreenHeight() / 3);
        }
        toast.setText(text);
        toast.show();
    }

}
