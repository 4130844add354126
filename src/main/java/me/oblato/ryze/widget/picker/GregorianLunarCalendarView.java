package me.oblato.ryze.widget.picker;

import android.content.Context;
import android.icu.util.ChineseCalendar;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;
import com.talrovel.librarycalendar.model.Lunar;
import com.talrovel.librarycalendar.utils.LunarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.oblato.ryze.util.Calendar2;

// Year, month, day, hour and minute wheels that show a date in the Gregorian or the lunar calendar (with its leap month);
// switching keeps the date.
public class GregorianLunarCalendarView extends LinearLayout {
    private static final int FIRST_YEAR = 1901, LAST_YEAR = 2100;
    // The lunar year N is the year 2637 + N of ICU's Chinese calendar.
    private static final int CHINESE_EPOCH = 2637;

    public interface OnDateSelectedListener {
        void onDateSelected(CalendarData data);
    }

    public static class CalendarData {
        public Calendar2 calendar;
        public int hour;
        public int minute;
        public boolean isGregorian;

        public Calendar2 getCalendar() {
            return calendar;
        }
    }

    private final WheelPicker years, months, days, hours, minutes;
    private boolean gregorian = true;
    // {month, 1 if leap, length} of each month of the lunar year on the year wheel.
    private List<int[]> lunarMonths;

    public GregorianLunarCalendarView(Context context) {
        this(context, null);
    }

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        years = wheel(numbers(FIRST_YEAR, LAST_YEAR, "年"));
        months = wheel(null);
        days = wheel(null);
        hours = wheel(numbers(0, 23, "时"));
        minutes = wheel(numbers(0, 59, "分"));
        years.setOnItemSelectedListener((picker, data, position) -> {
            if (!gregorian) {
                int[] month = lunarMonths.get(months.getCurrentItemPosition());
                lunarMonths = lunarMonths(FIRST_YEAR + position);
                months.setData(lunarMonthNames());
                for (int i = 0; i < lunarMonths.size(); i++) {
                    if (lunarMonths.get(i)[0] == month[0] && (lunarMonths.get(i)[1] == 0 || month[1] == 1)) {
                        months.setSelectedItemPosition(i);
                    }
                }
            }
            updateDays();
        });
        months.setOnItemSelectedListener((picker, data, position) -> updateDays());
    }

    private WheelPicker wheel(List<String> data) {
        WheelPicker wheel = new WheelPicker(getContext());
        wheel.setData(data);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static List<String> numbers(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(i + unit);
        return list;
    }

    // Today, now, in the Gregorian calendar.
    public void init() {
        Calendar now = Calendar.getInstance();
        Calendar2 today = new Calendar2(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        today.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        today.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
        init(today, true);
    }

    public void init(Calendar2 calendar, boolean isGregorian) {
        gregorian = isGregorian;
        hours.setSelectedItemPosition(calendar.get(Calendar.HOUR_OF_DAY));
        minutes.setSelectedItemPosition(calendar.get(Calendar.MINUTE));
        show(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void toGregorianMode() {
        switchMode(true);
    }

    public void toLunarMode() {
        switchMode(false);
    }

    private void switchMode(boolean toGregorian) {
        if (gregorian == toGregorian) return;
        Calendar2 date = selectedDate();
        gregorian = toGregorian;
        show(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
    }

    public CalendarData getCalendarData() {
        CalendarData data = new CalendarData();
        data.calendar = selectedDate();
        data.hour = hours.getCurrentItemPosition();
        data.minute = minutes.getCurrentItemPosition();
        data.isGregorian = gregorian;
        return data;
    }

    // Shows a Gregorian date (month 1-12) in the current mode.
    private void show(int year, int month, int day) {
        if (gregorian) {
            years.setSelectedItemPosition(year - FIRST_YEAR);
            months.setData(numbers(1, 12, "月"));
            months.setSelectedItemPosition(month - 1);
            updateDays();
            days.setSelectedItemPosition(day - 1);
        } else {
            Lunar lunar = LunarUtils.getDate(year, month, day).getLunar();
            years.setSelectedItemPosition(lunar.lunarYear - FIRST_YEAR);
            lunarMonths = lunarMonths(FIRST_YEAR + years.getCurrentItemPosition());
            months.setData(lunarMonthNames());
            for (int i = 0; i < lunarMonths.size(); i++) {
                if (lunarMonths.get(i)[0] == lunar.lunarMonth && lunarMonths.get(i)[1] == (lunar.isLeap ? 1 : 0)) {
                    months.setSelectedItemPosition(i);
                }
            }
            updateDays();
            days.setSelectedItemPosition(lunar.lunarDay - 1);
        }
    }

    private void updateDays() {
        int year = FIRST_YEAR + years.getCurrentItemPosition();
        int day = days.getCurrentItemPosition();
        List<String> names = new ArrayList<>();
        if (gregorian) {
            Calendar month = Calendar.getInstance();
            month.clear();
            month.set(year, months.getCurrentItemPosition(), 1);
            names = numbers(1, month.getActualMaximum(Calendar.DAY_OF_MONTH), "日");
        } else {
            for (int i = 1; i <= lunarMonths.get(months.getCurrentItemPosition())[2]; i++) names.add(LunarUtils.getDayName(i));
        }
        days.setData(names);
        days.setSelectedItemPosition(day);
    }

    private List<String> lunarMonthNames() {
        List<String> names = new ArrayList<>();
        for (int[] month : lunarMonths) names.add((month[1] == 1 ? "闰" : "") + LunarUtils.getMonthName(month[0]));
        return names;
    }

    private static List<int[]> lunarMonths(int lunarYear) {
        ChineseCalendar chinese = chinese(lunarYear, 1, false, 1);
        List<int[]> months = new ArrayList<>();
        while (chinese.get(ChineseCalendar.EXTENDED_YEAR) == lunarYear + CHINESE_EPOCH) {
            months.add(new int[]{chinese.get(ChineseCalendar.MONTH) + 1, chinese.get(ChineseCalendar.IS_LEAP_MONTH),
                    chinese.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)});
            chinese.add(ChineseCalendar.MONTH, 1);
        }
        return months;
    }

    private static ChineseCalendar chinese(int lunarYear, int month, boolean leap, int day) {
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.clear();
        chinese.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + CHINESE_EPOCH);
        chinese.set(ChineseCalendar.MONTH, month - 1);
        chinese.set(ChineseCalendar.IS_LEAP_MONTH, leap ? 1 : 0);
        chinese.set(ChineseCalendar.DAY_OF_MONTH, day);
        return chinese;
    }

    private Calendar2 selectedDate() {
        int year = FIRST_YEAR + years.getCurrentItemPosition();
        if (gregorian) return new Calendar2(year, months.getCurrentItemPosition(), days.getCurrentItemPosition() + 1);
        int[] month = lunarMonths.get(months.getCurrentItemPosition());
        Calendar gregorianDate = Calendar.getInstance();
        gregorianDate.setTimeInMillis(chinese(year, month[0], month[1] == 1, days.getCurrentItemPosition() + 1).getTimeInMillis());
        return new Calendar2(gregorianDate.get(Calendar.YEAR), gregorianDate.get(Calendar.MONTH), gregorianDate.get(Calendar.DAY_OF_MONTH));
    }
}
