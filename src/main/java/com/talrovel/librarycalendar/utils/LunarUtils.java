package com.talrovel.librarycalendar.utils;

import android.icu.util.ChineseCalendar;

import com.talrovel.librarycalendar.model.CalendarDate;
import com.talrovel.librarycalendar.model.Lunar;
import com.talrovel.librarycalendar.model.Solar;

import java.util.GregorianCalendar;

// Gregorian to lunar dates (by ICU's Chinese calendar), their names, festivals and the 24 solar terms.
public class LunarUtils {
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};
    // The C values of the usual solar term formula for 2000-2099.
    private static final double[] TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1, 5.52, 21.04, 5.678, 21.37,
            7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438, 7.438, 22.36, 7.18, 21.94};
    private static final String[][] SOLAR_FESTIVALS = {{"0101", "元旦"}, {"0214", "情人节"}, {"0308", "妇女节"}, {"0312", "植树节"},
            {"0401", "愚人节"}, {"0501", "劳动节"}, {"0504", "青年节"}, {"0601", "儿童节"}, {"0701", "建党节"}, {"0801", "建军节"},
            {"0910", "教师节"}, {"1001", "国庆节"}, {"1225", "圣诞节"}};
    private static final String[][] LUNAR_FESTIVALS = {{"0101", "春节"}, {"0115", "元宵节"}, {"0202", "龙抬头"}, {"0505", "端午节"},
            {"0707", "七夕"}, {"0715", "中元节"}, {"0815", "中秋节"}, {"0909", "重阳节"}, {"1208", "腊八节"}, {"1223", "小年"}};

    // For example 甲辰年 for 2024.
    public static String getGanZhiYear(int lunarYear) {
        int index = ((lunarYear - 4) % 60 + 60) % 60;
        return "" + STEMS.charAt(index % 10) + BRANCHES.charAt(index % 12) + "年";
    }

    public static String getMonthName(int month) {
        return MONTHS[month - 1] + "月";
    }

    public static String getDayName(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        return new String[]{"初", "十", "廿", "三"}[day / 10] + DIGITS[day % 10];
    }

    private static String find(String[][] table, int month, int day) {
        String key = String.format("%02d%02d", month, day);
        for (String[] row : table) {
            if (row[0].equals(key)) return row[1];
        }
        return null;
    }

    static String solarTerm(int year, int month, int day) {
        if (year < 2000 || year > 2099) return null;
        int y = year % 100;
        for (int i = (month - 1) * 2; i < month * 2; i++) {
            int leapDays = i < 4 ? (y - 1) / 4 : y / 4;
            if ((int) (y * 0.2422 + TERM_C[i]) - leapDays == day) return TERMS[i];
        }
        return null;
    }

    // month is 1-12.
    public static CalendarDate getDate(int year, int month, int day) {
        Solar solar = new Solar();
        solar.solarYear = year;
        solar.solarMonth = month;
        solar.solarDay = day;
        solar.solarTerm = solarTerm(year, month, day);
        solar.solarFestivalName = find(SOLAR_FESTIVALS, month, day);

        GregorianCalendar gregorian = new GregorianCalendar(year, month - 1, day, 12, 0);
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.setTimeInMillis(gregorian.getTimeInMillis());
        Lunar lunar = new Lunar();
        lunar.lunarYear = chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637;
        lunar.lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
        lunar.lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        lunar.isLeap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        if (!lunar.isLeap) lunar.lunarFestivalName = find(LUNAR_FESTIVALS, lunar.lunarMonth, lunar.lunarDay);
        chinese.add(ChineseCalendar.DAY_OF_MONTH, 1);
        if (lunar.lunarMonth == 12 && chinese.get(ChineseCalendar.MONTH) == 0 && chinese.get(ChineseCalendar.DAY_OF_MONTH) == 1) {
            lunar.lunarFestivalName = "除夕";
        }
        return new CalendarDate(solar, lunar);
    }
}
