/*
 * Converts a byte count into a readable string with a unit, stepping by 1024.
 */
package me.oblato.gaia.util;

public class FileSizeFormatter {
    /**
     * 格式化单位
     */
    public static String formatSize(long size) {
        // Zero or negative sizes give "". For example, 500 gives "500Byte(s)", and 1536 is 1.5 KB,
        // giving "1.50KB". The decimal separator follows the default locale.
        if (size > 0) {
            double kiloByte = size / 1024.0;
            if (kiloByte < 1) return size + "" +
                    "Byte(s)";
            double megaByte = kiloByte / 1024;
            if (megaByte < 1) {
                return String.format("%.2f", kiloByte) + "KB";
            }
            double gigaByte = megaByte / 1024;
            if (gigaByte < 1) {
                return String.format("%.2f", megaByte) + "MB";
            }
            double teraBytes = gigaByte / 1024;
            if (teraBytes < 1) {
                return String.format("%.2f", gigaByte) + "GB";
            }
            return String.format("%.2f", teraBytes) + "TB";
        }
        return "";
    }
}
