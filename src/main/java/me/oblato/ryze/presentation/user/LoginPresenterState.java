/*
 * Sends LoginPresenter's loggedIn flag back to the calling screen as the activity result, through
 * the router's parameter map.
 */
package me.oblato.ryze.presentation.user;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;

public class LoginPresenterState extends ParamConverter {

    public static void saveState(LoginPresenter presenter, Activity activity) {
        HashMap<String, String> savedState = new HashMap<>();
        // Same "successLogin" key as the other login screens use for their results.
        savedState.put("successLogin", convert(boolean.class, presenter.loggedIn));
        setResult(savedState, activity);
    }

    public static void restoreState(LoginPresenter presenter, Activity activity) {
        getParams(activity);
    }


}
