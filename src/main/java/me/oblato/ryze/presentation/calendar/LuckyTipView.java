/*
 * Supplies the tip shown in the lucky-page guide: it inflates a tip layout placed by fixed anchor,
 * fit and offset values, and its OK button records the "lucky" preference and dismisses the guide.
 * setController must be called before the button is tapped.
 */
package me.oblato.ryze.presentation.calendar;

import android.view.LayoutInflater;
import android.view.View;

import com.blog.www.guideview.Component;
import com.blog.www.guideview.Guide;

import me.oblato.foundation.util.SharedPrefs;
import me.oblato.ryze.R;

public class LuckyTipView implements Component {

    private Guide controller;

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public View getView(final LayoutInflater inflater) {
        // Inflated with no parent, so the root layout parameters from the XML are not applied.
        View view = inflater.inflate(R.layout.highlite_calendar_text, null);
        view.findViewById(R.id.iv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply() writes the flag in the background; LuckyFragment reads it to stop
                // showing the guide.
                SharedPrefs.getDefaultPrefs().edit().putBoolean("lucky", true).apply();
                controller.dismiss();
            }
        });
        return view;
    }

    public void setController(Guide controller) {
        this.controller = controller;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return -32;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
