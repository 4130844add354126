/*
 * Moves route parameters into CalendarPresenter: restoreState reads the mYear, mMonth, mDay and
 * mType strings from the activity's parameters and parses each into an int field; saveState hands
 * setResult an empty map, writing none of the presenter's fields back.
 */
package me.oblato.ryze.presentation.calendar;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class CalendarPresenter_StateHelper extends com.jude.router.runtime.param.ParamConverter {
    public static void restoreState(CalendarPresenter presenter, Activity activity) {
        Map<String, String> o = getParams((Activity) activity);
        presenter.year = parse(Integer.TYPE, o.get("mYear")).intValue();
        presenter.month = parse(Integer.TYPE, o.get("mMonth")).intValue();
        presenter.day = parse(Integer.TYPE, o.get("mDay")).intValue();
        presenter.type = parse(Integer.TYPE, o.get("mType")).intValue();
    }

    public static void saveState(CalendarPresenter presenter, Activity activity) {
        Map<String, String> o = new HashMap<String, String>();
        setResult((Map<String, String>) o, activity);
    }
}
