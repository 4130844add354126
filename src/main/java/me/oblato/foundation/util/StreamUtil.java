/*
 * Reads a whole stream into a UTF-8 string with surrounding whitespace trimmed, and closes the
 * stream even when reading fails.
 */
package me.oblato.foundation.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

    public static String readStream(InputStream input) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("utf-8").trim();
        } finally {
            input.close();
        }
    }
}
