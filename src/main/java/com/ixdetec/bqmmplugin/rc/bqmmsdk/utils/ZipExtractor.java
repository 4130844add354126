/*
 * Unpacks a zip archive into a folder, creating folders as entries need them and copying each file
 * entry through an 8 KB buffer. Each entry's path is resolved to a canonical file and must lie
 * below the canonical destination. If one does not, extraction stops with a ZipException, and
 * entries already written stay on disk.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipExtractor {

    /** Extracts every entry of zip into destDir, keeping the entries' folders. */
    public void extract(File zip, String destDir) throws ZipException, IOException {
        File root = new File(destDir).getCanonicalFile();
        ZipFile zipFile = new ZipFile(zip);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(root, entry.getName()).getCanonicalFile();
                // The separator suffix rejects the root itself and sibling folders that share its
                // name prefix; for example, root /a/b would otherwise accept /a/bc/x.
                if (!target.getPath().startsWith(root.getPath() + File.separator)) {
                    throw new ZipException("entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // File entries may come without entries for their folders, so the parent folders
                // are made here.
                target.getParentFile().mkdirs();
                InputStream in = zipFile.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            }
        } finally {
            zipFile.close();
        }
    }
}
