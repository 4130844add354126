/*
 * Builds a bottom-sheet date picker from three wheels of number strings, where each wheel's
 * position, not its text, carries the value. Year position is the offset from FIRST_YEAR, month
 * position is the zero-based Calendar month, and day position is the day minus one. Changing year
 * or month rebuilds the day wheel for that month's length. The OK label reports the three
 * positions and closes the sheet, so construct first, then call show.
 */
package me.oblato.ryze.widget.picker;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// A bottom sheet with year, month and day wheels (today selected); OK hands the date on.
public class WheelDatePicker {
    private static final int FIRST_YEAR = 1900, LAST_YEAR = 2100;

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    private final BottomSheetDialog dialog;

    public WheelDatePicker(Context context, OnDateSelectedListener listener) {
        dialog = new BottomSheetDialog(context);
        Calendar today = Calendar.getInstance();
        // A current year of 2000 starts the year wheel at 100. Calendar.MONTH is already
        // zero-based, and day 15 starts at position 14.
        WheelPicker years = wheel(context, FIRST_YEAR, LAST_YEAR, today.get(Calendar.YEAR) - FIRST_YEAR);
        WheelPicker months = wheel(context, 1, 12, today.get(Calendar.MONTH));
        WheelPicker days = wheel(context, 1, today.getActualMaximum(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_MONTH) - 1);
        // Setting the day to 1 keeps the calendar from rolling into the next month before
        // getActualMaximum is read; for example, year 2000 with month position 1 gives 29 days.
        // The old day position is reapplied after setData.
        WheelPicker.OnItemSelectedListener monthLength = (picker, data, position) -> {
            Calendar month = Calendar.getInstance();
            month.set(FIRST_YEAR + years.getCurrentItemPosition(), months.getCurrentItemPosition(), 1);
            int day = days.getCurrentItemPosition();
            days.setData(numbers(1, month.getActualMaximum(Calendar.DAY_OF_MONTH)));
            days.setSelectedItemPosition(day);
        };
        years.setOnItemSelectedListener(monthLength);
        months.setOnItemSelectedListener(monthLength);

        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(years, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(months, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(days, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView ok = new TextView(context);
        ok.setText(android.R.string.ok);
        ok.setGravity(Gravity.END);
        // 16 dp converted to pixels.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        ok.setPadding(padding, padding, padding, padding);
        ok.setOnClickListener(v -> {
            // Positions 100, 1, 28 report year 2000, month 2, day 29.
            listener.onDateSelected(FIRST_YEAR + years.getCurrentItemPosition(), months.getCurrentItemPosition() + 1, days.getCurrentItemPosition() + 1);
            dialog.dismiss();
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Added first, so OK sits above the wheels.
        root.addView(ok);
        root.addView(wheels);
        dialog.setContentView(root);
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(String.valueOf(i));
        return list;
    }

    private static WheelPicker wheel(Context context, int from, int to, int selected) {
        WheelPicker wheel = new WheelPicker(context);
        wheel.setData(numbers(from, to));
        wheel.setSelectedItemPosition(selected);
        return wheel;
    }

    public void show() {
        dialog.show();
    }
}
