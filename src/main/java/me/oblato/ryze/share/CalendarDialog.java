/*
 * Wraps a bottom sheet holding a calendar view that can switch between Gregorian and lunar modes,
 * and passes the chosen date to a listener. The constructor inflates the sheet, wires the mode
 * radio group and the OK button; setDate preloads a date and its mode, show displays the sheet.
 * Pressing OK reads the calendar's current data, calls the listener and dismisses the sheet.
 */
package me.oblato.ryze.share;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import me.oblato.ryze.R;
import me.oblato.ryze.widget.picker.GregorianLunarCalendarView;

public class CalendarDialog {

    /**
     * Field initializers run before the constructor body, so listener and calendarView are still
     * null here; the lambda only reads them when clicked, by which time the constructor has
     * assigned them.
     */
    private View.OnClickListener ok = v -> {
        this.listener.onDateSelected(this.calendarView.getCalendarData());
        this.bottomSheet.dismiss();
    };

    private BottomSheetDialog bottomSheet;
    private GregorianLunarCalendarView.OnDateSelectedListener listener;
    private RadioButton gregorianButton;
    private RadioButton lunarButton;
    private GregorianLunarCalendarView calendarView;


    public CalendarDialog(Context context, GregorianLunarCalendarView.OnDateSelectedListener listener) {
        bottomSheet = new BottomSheetDialog(context);
        this.listener = listener;

        View sheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_chinese_date, null);
        calendarView = (GregorianLunarCalendarView) sheetView.findViewById(R.id.calendar);
        // Initialised without arguments first, so the view has a state before any setDate call.
        calendarView.init();
        RadioGroup radioGroup = (RadioGroup) sheetView.findViewById(R.id.rg_calendar);
        gregorianButton = (RadioButton) sheetView.findViewById(R.id.rb_gregorian);
        lunarButton = (RadioButton) sheetView.findViewById(R.id.rb_lunar);
        // The checked button gets the primary colour background and the other gets the reset
        // drawable, then the calendar switches mode.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_gregorian:
                    gregorianButton.setBackgroundResource(R.color.colorPrimary);
                    lunarButton.setBackgroundResource(R.drawable.bg_reset);
                    calendarView.toGregorianMode();
                    break;
                // Any id other than the Gregorian button, normally the lunar button, switches to
                // lunar mode.
                default:
                    lunarButton.setBackgroundResource(R.color.colorPrimary);
                    gregorianButton.setBackgroundResource(R.drawable.bg_reset);
                    calendarView.toLunarMode();
                    break;
            }
        });

        View okButton = sheetView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(ok);
        bottomSheet.setContentView(sheetView);
    }

    public void show() {
        bottomSheet.show();
    }

    /**
     * A null date is ignored and the current calendar state is kept.
     */
    public void setDate(GregorianLunarCalendarView.CalendarData date) {
        if (date != null) {
            // Reinitialises the calendar with the date's calendar value and mode; the button
            // backgrounds below are updated to match that mode.
            calendarView.init(date.getCalendar(), date.isGregorian);
            if (date.isGregorian) {
                gregorianButton.setBackgroundResource(R.color.colorPrimary);
                lunarButton.setBackgroundResource(R.drawable.bg_reset);
            } else {
                lunarButton.setBackgroundResource(R.color.colorPrimary);
                gregorianButton.setBackgroundResource(R.drawable.bg_reset);
            }
        }
    }
}
