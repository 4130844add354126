package me.oblato.ryze.presentation.user;

import android.app.Activity;

import com.jude.a.a.a.a_2;

import java.util.HashMap;

public class BindTelPresenterState extends a_2 {

    public static void saveState(BindTelPresenter presenter, Activity activity) {
        HashMap<String, String> savedState = new HashMap<>();
        savedState.put("successLogin", a(boolean.class, presenter.verifyStarted));
        a(savedState, activity);
    }

    public static void restoreState(BindTelPresenter presenter, Activity activity) {
        a(activity);
    }


}
