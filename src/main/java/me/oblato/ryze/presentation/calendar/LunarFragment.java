package me.oblato.ryze.presentation.calendar;

import android.content.Context;
import android.os.Bundle;

import com.talrovel.librarycalendar.e.b_2;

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

        int year = getArguments().getInt("year", b_2.a());
        int month = getArguments().getInt("month", b_2.b());
        int day = getArguments().getInt("day", b_2.c());
        c().setDate(year, month, day);
    }
}
