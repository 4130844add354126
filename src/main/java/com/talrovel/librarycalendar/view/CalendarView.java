package com.talrovel.librarycalendar.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrovel.librarycalendar.model.CalendarDate;
import com.talrovel.librarycalendar.utils.CalendarUtils;
import com.talrovel.librarycalendar.utils.LunarUtils;

import java.util.Calendar;

// A month of days in a 7-column grid (Sunday first), each with its lunar day, festival or solar term; a tapped day is selected.
public class CalendarView {
    private static final int SELECTED_COLOR = 0xFFE53935;

    public interface OnMonthChangeListener {
        void onMonthChange(CalendarDate firstDay);
    }

    public interface OnDateSelectListener {
        void onDateSelect(CalendarDate date);
    }

    private int year, month, selectedDay;
    private final boolean showLunar;
    private GridView grid;
    private final MonthAdapter adapter = new MonthAdapter();
    private OnMonthChangeListener monthListener;
    private OnDateSelectListener selectListener;

    private CalendarView(int year, int month, boolean showLunar) {
        this.year = year;
        this.month = month;
        this.showLunar = showLunar;
        // Today starts selected when it is in this month.
        if (year == CalendarUtils.getYear() && month == CalendarUtils.getMonth()) selectedDay = CalendarUtils.getDay();
    }

    public static CalendarView newInstance(int year, int month, boolean showLunar) {
        return new CalendarView(year, month, showLunar);
    }

    public View createView(LayoutInflater inflater) {
        grid = new GridView(inflater.getContext());
        grid.setNumColumns(7);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            int day = position - leadingBlanks() + 1;
            if (day >= 1 && day <= daysInMonth()) select(year, month, day);
        });
        return grid;
    }

    public void setListeners(OnMonthChangeListener monthListener, OnDateSelectListener selectListener) {
        this.monthListener = monthListener;
        this.selectListener = selectListener;
    }

    // month is 1-12; another month is shown first when needed.
    public void select(int year, int month, int day) {
        if (year != this.year || month != this.month) {
            this.year = year;
            this.month = month;
            if (monthListener != null) monthListener.onMonthChange(LunarUtils.getDate(year, month, 1));
        }
        selectedDay = day;
        adapter.notifyDataSetChanged();
        if (selectListener != null) selectListener.onDateSelect(LunarUtils.getDate(year, month, day));
    }

    private int leadingBlanks() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return leadingBlanks() + daysInMonth();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            int size = (int) (44 * parent.getResources().getDisplayMetrics().density);
            cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            int day = position - leadingBlanks() + 1;
            if (day < 1) return cell;
            CalendarDate date = LunarUtils.getDate(year, month, day);
            boolean selected = day == selectedDay;
            TextView dayView = new TextView(parent.getContext());
            dayView.setText(String.valueOf(day));
            dayView.setTextColor(selected ? Color.WHITE : Color.BLACK);
            cell.addView(dayView);
            if (showLunar) {
                TextView lunarView = new TextView(parent.getContext());
                lunarView.setTextSize(10);
                lunarView.setTextColor(selected ? Color.WHITE : Color.GRAY);
                String festival = !TextUtils.isEmpty(date.getSolar().solarFestivalName) ? date.getSolar().solarFestivalName
                        : !TextUtils.isEmpty(date.getLunar().lunarFestivalName) ? date.getLunar().lunarFestivalName
                        : date.getSolar().solarTerm;
                lunarView.setText(festival != null ? festival
                        : date.getLunar().lunarDay == 1 ? LunarUtils.getMonthName(date.getLunar().lunarMonth)
                        : LunarUtils.getDayName(date.getLunar().lunarDay));
                cell.addView(lunarView);
            }
            if (selected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTED_COLOR);
                cell.setBackground(circle);
            }
            return cell;
        }
    }
}
