package me.oblato.ryze.presentation.calendar;

import android.view.LayoutInflater;
import android.view.View;

import com.c.a.a.c_2;
import com.c.a.a.e_2;

import me.oblato.foundation.util.SharedPrefs;
import me.oblato.ryze.R;

public class LuckyTipView implements c_2 {

    private e_2 controller;

    @Override
    public int a() {
        return 4;
    }

    @Override
    public View a(final LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.highlite_calendar_text, null);
        view.findViewById(R.id.iv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefs.getDefaultPrefs().edit().putBoolean("lucky", true).apply();
                controller.a();
            }
        });
        return view;
    }

    public void setController(e_2 controller) {
        this.controller = controller;
    }

    @Override
    public int b() {
        return 48;
    }

    @Override
    public int c() {
        return -32;
    }

    @Override
    public int d() {
        return 0;
    }
}
