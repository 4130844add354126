package me.oblato.ryze.util;

import com.talrovel.librarycalendar.model.Lunar;
import com.talrovel.librarycalendar.utils.LunarUtils;

import java.util.GregorianCalendar;

// A Gregorian calendar that also answers the lunar month and day of its date, and names the date in the lunar calendar.
public class Calendar2 extends GregorianCalendar {
    public static final int LUNAR_MONTH = 802;
    public static final int LUNAR_DAY = 803;

    public Calendar2(int year, int month, int day) {
        super(year, month, day);
    }

    @Override
    public int get(int field) {
        if (field == LUNAR_MONTH) return lunar().lunarMonth;
        if (field == LUNAR_DAY) return lunar().lunarDay;
        return super.get(field);
    }

    // For example 庚午年闰五月初一.
    public String getLabel() {
        Lunar lunar = lunar();
        return LunarUtils.getGanZhiYear(lunar.lunarYear) + lunar.getMonthDayName();
    }

    private Lunar lunar() {
        return LunarUtils.getDate(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH)).getLunar();
    }
}
