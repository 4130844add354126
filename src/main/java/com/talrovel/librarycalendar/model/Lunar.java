package com.talrovel.librarycalendar.model;

import com.talrovel.librarycalendar.utils.LunarUtils;

// A date of the Chinese lunar calendar, with its festival when it has one.
public class Lunar {
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    public boolean isLeap;
    public String lunarFestivalName;

    // For example 闰四月初八.
    public String getMonthDayName() {
        return (isLeap ? "闰" : "") + LunarUtils.getMonthName(lunarMonth) + LunarUtils.getDayName(lunarDay);
    }
}
