/*
 * Hosts LunarPresenter for one date: newInstance stores year, month and day in the arguments, and
 * onAttach reads them back, using today's values for absent keys, and hands them to the presenter.
 * setDate must run before the presenter's onCreate, which builds the page from that date.
 */
package me.oblato.ryze.presentation.calendar;

import android.content.Context;
import android.os.Bundle;

import com.talrovel.librarycalendar.utils.CalendarUtils;

public class LunarFragment extends me.ele.jarvis_core.framework.z_base.PresenterHolder<LunarPresenter> {
    public static LunarFragment newInstance(int year, int month, int day) {

        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        args.putInt("day", day);

        LunarFragment fragment = new LunarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        int year = getArguments().getInt("year", CalendarUtils.getYear());
        int month = getArguments().getInt("month", CalendarUtils.getMonth());
        int day = getArguments().getInt("day", CalendarUtils.getDay());
        getPresenter().setDate(year, month, day);
    }
}
