/*
 * Wraps a GregorianCalendar in the default time zone, with field getters, SimpleDateFormat output
 * and relative formatting. formatWith measures the seconds from this instant to the current clock
 * and hands them, with this object, to a TimeFormatter. RelativeTimeFormatter turns that gap into
 * a minutes, hours, day-label or pattern string, building fresh DateTime objects for now and for
 * shifted instants so it can compare days of the month.
 */
package me.oblato.ryze.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTime {

    Calendar calendar;

    public DateTime() {
        calendar = new GregorianCalendar();
        calendar.setTime(new Date());
    }

    /**
     * month goes straight to GregorianCalendar, so it counts from zero, unlike the one-based value
     * getMonth returns.
     */
    public DateTime(int year, int month, int dayOfMonth) {
        calendar = new GregorianCalendar(year, month, dayOfMonth);
    }

    public DateTime(long unixSeconds) {
        calendar = new GregorianCalendar();
        // Seconds are scaled to the milliseconds Date expects, so sub-second precision is always
        // zero.
        calendar.setTime(new Date(unixSeconds * 1000));
    }

    public int getDayOfMonth() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public String formatPattern(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(calendar.getTime());
    }

    public String formatWith(DateTime.TimeFormatter formatter) {
        long currentTimeMills = System.currentTimeMillis();
        long publicTimeMills = calendar.getTime().getTime();
        // Positive for past instants and negative for future ones; integer division truncates
        // toward zero, so 1.5 s ago gives 1.
        long interval = (currentTimeMills - publicTimeMills) / 1000;
        return formatter.format(this, interval);
    }

    public int getMonth() {
        // Calendar months count from zero, so one is added: January gives 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public long getUnixSeconds() {
        long unixMillis = calendar.getTime().getTime();
        return unixMillis / 1000;
    }

    public interface TimeFormatter {
        String format(DateTime dateTime, long secondsBetween);
    }

    public static class RelativeTimeFormatter implements TimeFormatter {

        private String dayFormat;

        public RelativeTimeFormatter() {
            this("MM-dd");
        }

        public RelativeTimeFormatter(String dayFormat) {
            this.dayFormat = dayFormat;
        }

        @Override
        public String format(DateTime dateTime, long secondsBetween) {

            // Zero is not positive, so an instant equal to now takes the future branch and yields
            // 0 with the seconds-after suffix.
            if (secondsBetween > 0) {

                long pastDuration = secondsBetween / 60;
                if (pastDuration < 1) return "刚刚";

                pastDuration = secondsBetween / 3600;
                if (pastDuration < 1) {
                    return secondsBetween / 60 + "分钟前";
                }

                pastDuration = secondsBetween / (60 * 60 * 24);
                // Hours are shown only while the instant still falls on today's day of month; seen
                // at 09:00, an instant 11 hours earlier lands on the previous day and fails here.
                if (pastDuration < 2 && new DateTime().getDayOfMonth() == dateTime.getDayOfMonth()) {
                    return secondsBetween / 3600 + "小时前";
                }
                // Shifting the instant one day forward and matching today's day of month detects
                // yesterday. For 22:00 yesterday seen at 09:00, the gap is 0 days and the shifted
                // 22:00 lands on today, giving 昨天22:00. The day-count bound stops a same-numbered
                // day in another month from matching.
                if (pastDuration < 3
                        && new DateTime().getDayOfMonth() == new DateTime(dateTime.getUnixSeconds() + 86400).getDayOfMonth()) {
                    return "昨天" + dateTime.formatPattern("HH:mm");
                }
                if (pastDuration < 4
                        && new DateTime().getDayOfMonth() == new DateTime(dateTime.getUnixSeconds() + 172800).getDayOfMonth()) {
                    return "前天" + dateTime.formatPattern("HH:mm");
                }
                return dateTime.formatPattern(dayFormat);

            } else { //未来时间

                // Negated so the same thresholds apply; the later checks shift the instant
                // backward instead of forward.
                secondsBetween = -secondsBetween;
                long pastDuration = secondsBetween / 60;
                if (pastDuration < 1) return secondsBetween + "秒后";

                pastDuration = secondsBetween / 3600;
                if (pastDuration < 1) {
                    return secondsBetween / 60 + "分钟后";
                }

                pastDuration = secondsBetween / (60 * 60 * 24);
                if (pastDuration < 2 && new DateTime().getDayOfMonth() == dateTime.getDayOfMonth()) {
                    return secondsBetween / 3600 + "小时后";
                }
                if (pastDuration < 3
                        && new DateTime().getDayOfMonth() == new DateTime(dateTime.getUnixSeconds() - 86400).getDayOfMonth()) {
                    return "明天" + dateTime.formatPattern("HH:mm");
                }
                if (pastDuration < 4
                        && new DateTime().getDayOfMonth() == new DateTime(dateTime.getUnixSeconds() - 172800).getDayOfMonth()) {
                    return "后天" + dateTime.formatPattern("HH:mm");
                }
                return dateTime.formatPattern(dayFormat);

            }

        }
    }

}
