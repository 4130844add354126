package me.oblato.ryze.almanac;

import com.talrovel.librarycalendar.model.Lunar;
import com.talrovel.librarycalendar.utils.LunarUtils;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.TimeZone;

// Lunar dates and the sexagenary (干支) counts of a Gregorian date. The counts run on from 甲子 = 0 without wrapping,
// so that %10 gives the stem, %12 the branch, %60 the pair, and the 28 mansions can be counted from the day.
public class LunarCalendar {
    public static final String[] gan = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    public static final String[] zhi = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final long DAY_MILLIS = 86400000L;
    // Day count of 1970-01-01 (辛巳, 17 mod 60), counted from 1900-01-31 (甲辰, 40).
    private static final long EPOCH_DAY_COUNT = 25577;

    /**
     * {lunar year, lunar month, lunar day, year count, month count, day count, 1 in a leap month else 0}
     * for a Gregorian date (month 1-12). The month pillar follows the solar terms, as the almanac's does.
     */
    public long[] getLunarDate(int year, int month, int day) {
        Lunar lunar = LunarUtils.getDate(year, month, day).getLunar();
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month - 1, day);
        long epochDay = utc.getTimeInMillis() / DAY_MILLIS;
        // The solar month of the day is that of the sun at the day's end in China (UTC+8); 寅 (0) starts at 立春, 315°.
        double longitude = sunLongitude((epochDay + 1) * DAY_MILLIS - 8 * 3600000L);
        int solarMonth = (int) (((longitude - 315 + 360) % 360) / 30);
        int solarYear = month <= 2 && solarMonth >= 10 ? year - 1 : year;
        long monthCount = 14 + 12L * (solarYear - 1900) + solarMonth;
        return new long[]{lunar.lunarYear, lunar.lunarMonth, lunar.lunarDay, lunar.lunarYear - 1864, monthCount,
                epochDay + EPOCH_DAY_COUNT, lunar.isLeap ? 1 : 0};
    }

    // Apparent longitude of the sun in degrees (the low-precision solar theory, good to about 0.01°).
    static double sunLongitude(long utcMillis) {
        double t = (utcMillis / (double) DAY_MILLIS + 2440587.5 - 2451545.0) / 36525;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        double longitude = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
        return (longitude % 360 + 360) % 360;
    }

    // For example 甲子 for 0.
    public String getCyclicalName(int count) {
        return gan[count % 10] + zhi[count % 12];
    }

    // The zodiac animal of a lunar year, for example 鼠 for 2020.
    public String getYearName(int lunarYear) {
        return ANIMALS[(lunarYear - 4) % 12];
    }

    // The twelve double hours of a day from 子: {hour count, index of the hour}.
    public ArrayList<int[]> getHourGanZhiList(int year, int month, int day) {
        long dayCount = getLunarDate(year, month, day)[5];
        ArrayList<int[]> hours = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            hours.add(new int[]{(int) (dayCount * 12 + i), i});
        }
        return hours;
    }

    // 吉 in the six yellow-path hours (青龙, 明堂, 金匮, 天德, 玉堂, 司命), else 凶. 青龙 starts at 申 on 子 and 午 days,
    // two branches later for each following day branch.
    public String getHourStatus(int hourCount) {
        int dayBranch = hourCount / 12 % 12;
        int god = ((hourCount % 12 - 8 - 2 * (dayBranch % 6)) % 12 + 24) % 12;
        return god == 0 || god == 1 || god == 4 || god == 5 || god == 7 || god == 10 ? "吉" : "凶";
    }
}
