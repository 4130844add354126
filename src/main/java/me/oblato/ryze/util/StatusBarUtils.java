/*
 * Colors the status bar and switches its icons to dark, trying in turn MIUI and Flyme window flags
 * set through reflection and the API 23 light-status-bar visibility flag. setDarkStatusBar stores
 * in the static darkModeType whichever method first succeeds, and later calls go straight to that
 * method through setDarkModeByType. setStatusBarColor chooses between a translucent status bar and
 * a drawn background color, based on the API level and RomUtils checks.
 */
package me.oblato.ryze.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏颜色及状态栏字体颜色的设置工具
 */
public class StatusBarUtils {

    public static float statusBarAlpha = -1; //状态栏透明度
    public static float navigationBarAlpha = -1; //导航栏透明度

    private static final int NONE       = 0;
    private static final int MIUI_V6    = 1; //MIUI
    private static final int FLYME_V4   = 2; //魅族
    private static final int MARSHMALLOW_V23 = 3;

    /**
     * 初始化状态栏方式
     */
    private static int cachedDarkModeType = -1;
    /**
     * Shared by every Activity in the process. It stays NONE until a dark-mode method succeeds and
     * is not reset afterward.
     */
    private static int darkModeType = NONE;

    /**
     * 在给定标志上保留窗口当前已设置的全屏和导航栏相关标志
     */
    @TargetApi(23)
    private static int buildStatusFlags(Window window, int flags) {
        // Each check copies one flag from the decor view's current visibility, so applying a new
        // light or stable flag keeps any fullscreen or hidden-navigation state already in effect.
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_FULLSCREEN);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        return addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public static int addFlagIfSet(Window window, int flags, int flag) {
        // Every bit of flag must already be set in the current visibility, not just one, before it
        // is OR-ed into flags.
        if ((window.getDecorView().getSystemUiVisibility() & flag) == flag) {
            return flags | flag;
        }
        return flags;
    }

    /**
     * 设置背景而不透明，Android 4.4以上版本有效
     */
    @TargetApi(19)
    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        // On these ROMs only the translucent flag is set, and statusColor is ignored.
        if (RomUtils.needsTranslucentStatus() || RomUtils.forcesTranslucentStatus()) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // 清除透明Flag位，设置显示状态栏Flag位
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23 && isSupportedRom()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // On API 23+ ROMs that pass isSupportedRom, the requested color is replaced by
                // transparent, so content laid out under the bar shows through; other devices get
                // statusColor.
                statusColor = Color.TRANSPARENT;
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(statusColor);
        }
    }

    public static boolean isSupportedRom() {
        return !RomUtils.isVivo() && !RomUtils.isSamsung();
    }

    /**
     * 当前机型是否有设置状态栏字体颜色的方案
     */
    public static boolean setDarkStatusBar(Activity activity) {

        if (activity == null) return false;

        if (RomUtils.isSamsung()) {
            return false;
        }

        // A cached type skips detection; the cached method's own result is returned, and detection
        // is not retried.
        if (darkModeType != NONE) {
            return setDarkModeByType(activity, darkModeType);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // Order matters: MIUI reflection is tried only on ROMs that isCustomRom accepts, Flyme
            // next on any device, and the API 23 flag last. setMeizuDarkMode applies the API 23
            // flag before its reflection, so that flag is already set when it returns false.
            if (isCustomRom() && setMiuiDarkMode(activity.getWindow(), true)) {
                darkModeType = MIUI_V6;
            } else if (setMeizuDarkMode(activity.getWindow(), true)) {
                darkModeType = FLYME_V4;
            } else if (Build.VERSION.SDK_INT >= 23) {
                setMarshmallowDarkMode(activity.getWindow(), true);
                darkModeType = MARSHMALLOW_V23;
            } else {
                // Reached on API 19 to 22 when neither vendor method works; darkModeType stays
                // NONE, so the next call detects again.
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 设置小米MIUI状态栏字体颜色
     */
    public static boolean setMiuiDarkMode(Window window, boolean darkFont) {
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object argument is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlageMethod = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The second argument is the mask, so darkFont false clears the flag instead of
                // setting it.
                extraFlageMethod.invoke(window, darkFont ? darkModeFlag : 0, darkModeFlag);
                return true;
            } catch (Exception e) {

            }
        }
        return false;
    }

    /**
     * 判断是否是小米，魅族，华为，oppo系统
     */
    private static boolean isCustomRom() {
        return RomUtils.isMiui() || RomUtils.isFlyme() || RomUtils.isEmui() || RomUtils.isOppo();
    }

    /**
     * 指定状态栏字体模式
     */
    private static boolean setDarkModeByType(Activity activity, int mode) {
        if (mode == MIUI_V6) {
            return setMiuiDarkMode(activity.getWindow(), true);
        } else if (mode == FLYME_V4) {
            return setMeizuDarkMode(activity.getWindow(), true);
        } else if (mode == MARSHMALLOW_V23) {
            return setMarshmallowDarkMode(activity.getWindow(), true);
        }
        return false;
    }

    /**
     * 修改魅族状态栏字体颜色
     */
    public static boolean setMeizuDarkMode(Window window, boolean darkFont) {
        setMarshmallowDarkMode(window, darkFont);
        if (window != null) {
            try {
                boolean success = false;
                WindowManager.LayoutParams lp = window.getAttributes();
                Field meizuDarkFlagField = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                meizuDarkFlagField.setAccessible(true);
                darkFlag.setAccessible(true);
                // The constant is static and read with a null target, while meizuFlags belongs to
                // this window's LayoutParams instance.
                int flag = meizuDarkFlagField.getInt(null);
                int value = darkFlag.getInt(lp);

                if (darkFont) {
                    darkFlag.setInt(lp, value | flag);
                } else {
                    darkFlag.setInt(lp, value & (~flag));
                }
                // The changed bit takes effect only after the modified attributes are written
                // back.
                window.setAttributes(lp);
                success = true;
                return success;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 状态栏字体黑色{@link Build.VERSION_CODES#M}
     */
    @TargetApi(23)
    private static boolean setMarshmallowDarkMode(Window window, boolean darkFont) {
        // darkFont false puts LAYOUT_STABLE in place of the light flag, which turns dark icons off
        // again.
        window.getDecorView().setSystemUiVisibility(buildStatusFlags(window, darkFont ?
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        if (RomUtils.isMiuiV6()) {
            setMiuiDarkMode(window, darkFont);
        }
        return true;
    }

}
