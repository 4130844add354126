/*
 * Mirrors int fields in nested holders, one holder per category. Each field copies the value of
 * the field with the same name under the matching nested class of me.oblato.gaia.R, so callers can
 * read the values through ResourceIds.
 */
package me.oblato.gaia;

public final class ResourceIds {
    /**
     * The names must stay identical to the source fields, or this class stops compiling.
     */
    public static final class IdRes {
        /**
         * These values are read when IdRes is first initialized; each nested holder initializes on
         * its own, so touching one does not load the others.
         */
        public static final int img_cancel = me.oblato.gaia.R.id.img_cancel;
        public static final int progress = me.oblato.gaia.R.id.progress;
        public static final int tv_content = me.oblato.gaia.R.id.tv_content;
        public static final int tv_downloaded = me.oblato.gaia.R.id.tv_downloaded;
        public static final int tv_sofar = me.oblato.gaia.R.id.tv_sofar;
        public static final int tv_upgrade = me.oblato.gaia.R.id.tv_upgrade;
        public static final int tv_version_name = me.oblato.gaia.R.id.tv_version_name;
    }

    public static final class LayoutRes {
        public static final int progress_dialog = me.oblato.gaia.R.layout.progress_dialog;
        public static final int upgrade_dialog = me.oblato.gaia.R.layout.upgrade_dialog;
    }

    public static final class StyleRes {
        public static final int UpgradeDialogTheme = me.oblato.gaia.R.style.UpgradeDialogTheme;
    }

    public static final class StringRes {
        public static final int app_name = me.oblato.gaia.R.string.app_name;
        public static final int install = me.oblato.gaia.R.string.install;
        public static final int no_upgrade = me.oblato.gaia.R.string.no_upgrade;
        public static final int notice_download = me.oblato.gaia.R.string.notice_download;
        public static final int update = me.oblato.gaia.R.string.update;
        public static final int version = me.oblato.gaia.R.string.version;
    }
}
