/*
 * Maps a month and day to a zodiac index from 0 to 11, starting at 0 for the range from 3.21, by
 * encoding the date as a decimal number and testing ranges.
 */
package me.oblato.ryze.util;

public class ZodiacHelper {

    /**
     * 计算星座，无法匹配时返回-1
     */
    public static int zodiacIndex(int month , int day) {
        // The day is zero-padded so the fraction orders correctly: month 3, day 5 gives 3.05,
        // below 3.2 (that is, 3.20); unpadded it would read 3.5.
        Double input = Double.parseDouble(month + "." + (day < 10 ? "0" + day : day));
        // Splits at 7.22 so each branch checks at most seven ranges; 12.22 to 12.31 and 1.01 to
        // 1.19 both give 9.
        if (input > 7.22) {
            if (7.23 <= input && 8.22 >= input) {
                return 4;
            } else if (8.23 <= input && 9.22 >= input) {
                return 5;
            } else if (9.23 <= input && 10.23 >= input) {
                return 6;
            } else if (10.24 <= input && 11.22 >= input) {
                return 7;
            } else if (11.23 <= input && 12.21 >= input) {
                return 8;
            } else if (12.22 <= input && 12.31 >= input) {
                return 9;
            }
        } else {
            if (1.01 <= input && 1.19 >=  input) {
                return 9;
            } else if (1.20 <= input && 2.18 >=  input) {
                return 10;
            } else if (2.19 <= input && 3.2 >=  input) {
                return 11;
            } else if (3.21 <= input && 4.19 >=  input) {
                return 0;
            } else if (4.20 <= input && 5.2 >=  input) {
                return 1;
            } else if (5.21 <= input && 6.21 >=  input) {
                return 2;
            } else if (6.22 <= input && 7.22 >=  input) {
                return 3;
            }
        }
        // Reached for inputs outside every range, such as month 0 or month 13.
        return -1;
    }

}
