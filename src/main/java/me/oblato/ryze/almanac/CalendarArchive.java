/*
 * Extracts a zip stream into a directory and reports whether calendar.db is already present in
 * AlmanacConstants.appDir. Each entry's path is resolved and checked against the target directory
 * before anything is written. The extracting flag is false for as long as unzip runs.
 */
package me.oblato.ryze.almanac;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CalendarArchive {
    // false while unzip() is running, true otherwise
    public static boolean extracting = true;

    /**
     * Unzip the zip file
     *
     * @param zipFile ZipFile
     * @param things  Directory target address
     */

    // 解压文件
    public static void unzip(InputStream zipFile, String things)
            throws IOException {
        // Only the last line of unzip sets the flag back, so an exception thrown partway leaves it
        // false.
        extracting = false;
        ZipInputStream inZip = new ZipInputStream(zipFile);
        File file = new File(things);
        file.mkdirs();
        ZipEntry zipEntry;
        String szName;
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            if (zipEntry.isDirectory()) {
                // Directory entries are resolved as a child of the target directory; if one cannot
                // be created, the whole process exits.
                File folder = checkedTarget(file, new File(things, szName));
                if (!folder.exists()) {
                    if (!folder.mkdirs()) {
                        System.exit(0);
                    }
                }
                inZip.closeEntry();
            }

            if (!zipEntry.isDirectory()) {
                // File entries are joined to the target by string concatenation, so the target
                // path must end with a separator. Example: "dir" + "a.txt" gives "dira.txt", which
                // falls outside dir and is rejected.
                File target = checkedTarget(file, new File(things + new File(zipEntry.getName()).getPath()));
                FileOutputStream fileOutputStream = new FileOutputStream(target);
                BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
                byte[] bytes = new byte[1024];
                int length;
                // Copies 1024 bytes at a time until read returns -1 at the end of the current
                // entry.
                while ((length = inZip.read(bytes)) != -1) {
                    bos.write(bytes, 0, length);
                }
                bos.flush();
                bos.close();
                fileOutputStream.close();
                inZip.closeEntry();
            }
        }
        extracting = true;
    }

    private static File checkedTarget(File base, File target) throws IOException {
        // Canonical paths resolve ".." segments and links. The trailing separator in prefix keeps
        // "/data/app2" from passing as a path under "/data/app".
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target dir: " + target.getPath());
        }
        return target;
    }

    public static boolean hasCalendarDb() {
        // This is the same path the provider's constructor opens.
        File database = new File(AlmanacConstants.appDir + "calendar.db");
        if (database.exists()) {
            return true;
        } else {
            return false;
        }
    }
}
