/*
 * Static helpers that build a DateTime from a timestamp and format it with a fixed pattern or a
 * RelativeTimeFormatter, plus a tens-digit lookup into a numeral table and a whole-year difference
 * from now.
 */
package me.oblato.ryze.util;

public class DateUtils {


    private static String[] zhcn = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "不打折"};

    public static String toChineseNumeral(int numeral) {
        // Only the tens digit counts: 85 gives index 7 and the eighth entry, and 100 gives index 9
        // and the last entry. Values under 10 give -1 and throw ArrayIndexOutOfBoundsException.
        int index = numeral / 10 - 1;
        return zhcn[index];
    }

    public static String formatRelativeTime(long timeInMillisecond) {
        // Goes to the seconds constructor, so the value is read as Unix seconds; the same holds in
        // every method below.
        DateTime dateTime = new DateTime(timeInMillisecond);
        return dateTime.formatWith(new DateTime.RelativeTimeFormatter());
    }

    public static String formatRelativeShort(long timeInMillisecond) {
        DateTime time = new DateTime(timeInMillisecond);
        return time.formatWith(new DateTime.RelativeTimeFormatter("MM-dd HH:mm"));
    }

    public static String formatDate(long timeInMillisecond) {
        DateTime time = new DateTime(timeInMillisecond);
        return time.formatPattern("yyyy-MM-dd");
    }

    public static String formatChineseMonthDay(long timeInMillisecond) {
        DateTime time = new DateTime(timeInMillisecond);
        return time.formatPattern("M月dd HH:mm");
    }

    public static String formatMonthDayTime(long timeInMillisecond) {
        DateTime time = new DateTime(timeInMillisecond);
        return time.formatPattern("MM-dd HH:mm");
    }

    /**
     * Returns whole years, not days, between the instant and now. It drops one when this year's
     * month and day are still before the instant's: now in March with the instant in July 24 years
     * earlier gives 23. The same calendar year returns 0.
     */
    public static int daysBetween(long birthday) {
        DateTime now = new DateTime();
        DateTime birthDay = new DateTime(birthday);
        int yearDiff = now.getYear() - birthDay.getYear();
        if (yearDiff == 0) return 0;

        if (now.getMonth() < birthDay.getMonth()) {
            yearDiff -= 1;
        } else if (now.getMonth() == birthDay.getMonth()) {
            if (now.getDayOfMonth() < birthDay.getDayOfMonth()) {
                yearDiff -= 1;
            }
        }
        return yearDiff;
    }

}
