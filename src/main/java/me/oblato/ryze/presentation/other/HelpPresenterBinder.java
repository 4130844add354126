package me.oblato.ryze.presentation.other;

import android.app.Activity;

import com.jude.a.a.a.a_2;

import java.util.HashMap;

public class HelpPresenterBinder extends a_2 {
    public static void restoreUrl(HelpPresenter presenter, Activity activity) {

        presenter.url = (String) a(String.class, (String) a(activity).get("url"));
    }

    public static void restoreDefaults(HelpPresenter presenter, Activity activity) {

        a(new HashMap(), activity);
    }
}
