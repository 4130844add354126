/*
 * Shows a bottom sheet with three wheel pickers for day, hour and a quarter-hour minute, where
 * each choice rebuilds the lists below it. For day position 0 the hour wheel starts with "现在" for
 * the current hour and then lists only later hours, while other days list 0 to 23. Choosing day 0
 * together with that first hour empties the minute wheel. The constructor preselects positions
 * from the given Calendar relative to now, and the day and hour listeners reset the wheels below
 * them to position 0. The OK button reports the day label and raw wheel positions to the listener,
 * so setOnDateTimeSelectedListener must be called before it is tapped.
 */
package me.oblato.ryze.widget;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import me.oblato.ryze.R;

public class DateTimePickerDialog {
    private BottomSheetDialog dialog;
    private OnDateTimeSelectedListener listener;
    private List<String> hours;
    /**
     * Caches the standard minute list once buildMinutes first loads it, and is shared by every
     * later call.
     */
    private List<String> minutes;

    public DateTimePickerDialog(final Context context, Calendar calendar) {
        dialog = new BottomSheetDialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_date_time, null);

        final WheelPicker dayPicker = (WheelPicker) dialogView.findViewById(R.id.day);
        final WheelPicker hourPicker = (WheelPicker) dialogView.findViewById(R.id.hour);
        final WheelPicker minutePicker = (WheelPicker) dialogView.findViewById(R.id.minute);

        List<String> days = buildDays(context);

        dayPicker.setData(days);
        Calendar curCalendar = Calendar.getInstance();
        // Day position is the difference in day of year from today, floored at 0; a target
        // tomorrow when today is day 100 gives 101 - 100 = 1.
        int dayIndex = Math.max(0, calendar.get(Calendar.DAY_OF_YEAR) - curCalendar.get(Calendar.DAY_OF_YEAR));
        dayPicker.setSelectedItemPosition(Math.max(dayIndex, 0));

        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        hourPicker.setData(buildHours(dayIndex));
        if (dayIndex == 0) {
            // The day-0 hour list puts the current hour at position 0, so a 16:00 target at 14:xx
            // selects position 16 - 14 = 2, the label "16".
            hourPicker.setSelectedItemPosition(Math.max(0, curHour - curCalendar.get(Calendar.HOUR_OF_DAY)));
        } else {
            // Later days list hours 0 to 23, so the hour value is its own position.
            hourPicker.setSelectedItemPosition(curHour);
        }

        // Today with "现在" selected leaves no minute to pick.
        if (dayIndex == 0 && hourPicker.getSelectedItemPosition() == 0) {
            minutePicker.setData(Collections.emptyList());
        } else {
            List<String> minutes = buildMinutes(dayIndex, curHour, context);
            minutePicker.setData(minutes);
            // Minute becomes a quarter index, for example 40 / 15 = 2.
            int curMinute = calendar.get(Calendar.MINUTE) / 15;
            // A three-entry list sits one position lower than the full list; the OK handler adds
            // the one back.
            minutePicker.setSelectedItemPosition(minutePicker.getData().size() == 3 ? curMinute - 1 : curMinute);
        }

        dayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object o, int i) {
                // A new day can change the hour list, so it is rebuilt and reset to its first
                // entry.
                hours = buildHours(i);
                hourPicker.setData(hours);
                hourPicker.setSelectedItemPosition(0);

                if (dayPicker.getCurrentItemPosition() == 0 && hourPicker.getCurrentItemPosition() == 0) {
                    minutePicker.setData(Collections.emptyList());
                } else {
                    List<String> minutes = buildMinutes(i,
                            hourPicker.getSelectedItemPosition(), context);
                    minutePicker.setData(minutes);
                    minutePicker.setSelectedItemPosition(0);
                }
            }
        });
        hourPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object o, int i) {
                // Hour position 0 on day 0 is "现在", so the minute wheel is cleared.
                if (dayPicker.getCurrentItemPosition() == 0 && i == 0) {
                    minutePicker.setData(Collections.emptyList());
                } else {
                    List<String> minutes = buildMinutes(dayPicker.getCurrentItemPosition(), i, context);
                    minutePicker.setData(minutes);
                    minutePicker.setSelectedItemPosition(0);
                }
            }
        });
        TextView ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        ok.setOnClickListener(v -> {
            int day = dayPicker.getCurrentItemPosition();
            int hour = hourPicker.getCurrentItemPosition();
            int minute = minutePicker.getCurrentItemPosition();
            // Undoes the one-position shift used for three-entry minute lists so listeners always
            // get the same quarter index.
            minute = minutePicker.getData().size() == 3 ? minute + 1 : minute;
            // Hour and minute are wheel positions, not clock values; on day 0 hour position 0
            // means "现在".
            listener.onDateTimeSelected(days.get(day), day, hour, minute);
            dialog.dismiss();
        });
        dialog.setContentView(dialogView);
    }

    /**
     * Builds hour labels for a day position: day 0 gives "现在" plus hours after the current one,
     * any other day gives 0 to 23.
     */
    private List<String> buildHours(int dayIndex) {
        List<String> hours = new ArrayList<>();
        if (dayIndex == 0) {
            // Read at each call, so at 22:xx day 0 yields ["现在", "23"].
            int curHour = new GregorianCalendar().get(Calendar.HOUR_OF_DAY);
            hours.add("现在");
            for (int i = curHour + 1; i < 24; ++i) {
                hours.add("" + i);
            }
        } else {
            for (int i = 0; i < 24; ++i) {
                hours.add("" + i);
            }
        }
        return hours;
    }

    /**
     * Returns the no-zero minute array only for day 1, hour position 0, after 23:55; every other
     * case gets the cached standard array.
     */
    private List<String> buildMinutes(int dayIndex, int hourIndex, Context context) {
        Calendar calendar = Calendar.getInstance();
        if (dayIndex == 1 && hourIndex == 0 && calendar.get(Calendar.HOUR_OF_DAY) == 23 && calendar.get(Calendar.MINUTE) > 55) {
            return Arrays.asList(context.getResources().getStringArray(R.array.array_minute_no_zero));
        } else {
            if (minutes != null && minutes.size() > 0) {
                return minutes;
            }
            minutes = Arrays.asList(context.getResources().getStringArray(R.array.array_minute));
        }
        return minutes;
    }

    private List<String> buildDays(Context context) {
        // The position of each label here is the day index used by both wheels and the listener.
        return Arrays.asList(context.getResources().getStringArray(R.array.array_day));
    }

    public void show() {
        dialog.show();
    }

    public void setOnDateTimeSelectedListener(OnDateTimeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDateTimeSelectedListener {
        /**
         * Receives the chosen day label, its position, and the hour and minute wheel positions.
         */
        void onDateTimeSelected(String day, int dayIndex, int hourIndex, int minuteIndex);
    }
}
