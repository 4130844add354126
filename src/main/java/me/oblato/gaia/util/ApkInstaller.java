/*
 * Opens the system package installer on an APK file, shared through a content URI from the
 * FileProvider whose authority is the package name plus .upgrade.
 */
package me.oblato.gaia.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class ApkInstaller {

    public static void install(File file, Context context) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".upgrade", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a non-activity context; the grant lets the installer read
        // the URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
