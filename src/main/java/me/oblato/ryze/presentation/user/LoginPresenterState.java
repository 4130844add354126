package me.oblato.ryze.presentation.user;

import android.app.Activity;

import com.jude.a.a.a.a_2;

import java.util.HashMap;

public class LoginPresenterState extends a_2 {

    public static void saveState(LoginPresenter presenter, Activity activity) {
        HashMap<String, String> savedState = new HashMap<>();
        savedState.put("successLogin", a(boolean.class, presenter.loggedIn));
        a(savedState, activity);
    }

    public static void restoreState(LoginPresenter presenter, Activity activity) {
        a(activity);
    }


}
