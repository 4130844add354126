/*
 * Moves BindTelPresenter state through the router's activity parameters; saveState sets the
 * activity result that BindTelLoginState later parses.
 */
package me.oblato.ryze.presentation.user;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;

public class BindTelPresenterState extends ParamConverter {

    public static void saveState(BindTelPresenter presenter, Activity activity) {
        HashMap<String, String> savedState = new HashMap<>();
        // The verifyStarted flag is sent under "successLogin", the key BindTelLoginState reads.
        savedState.put("successLogin", convert(boolean.class, presenter.verifyStarted));
        setResult(savedState, activity);
    }

    public static void restoreState(BindTelPresenter presenter, Activity activity) {
        getParams(activity);
    }


}
