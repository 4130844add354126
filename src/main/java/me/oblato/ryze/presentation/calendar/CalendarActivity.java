/*
 * Hosts the calendar screen driven by CalendarPresenter through FizzActivity, and switches the
 * status bar to its dark style after the base setup.
 */
package me.oblato.ryze.presentation.calendar;

import android.os.Bundle;

import me.oblato.ryze.base.activity.FizzActivity;
import me.oblato.ryze.util.StatusBarUtils;

public class CalendarActivity extends FizzActivity<CalendarPresenter> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDarkStatusBar(this);
    }

}
