/*
 * Links CodeVerifyPresenter to the router's activity parameters: restoreState fills the
 * presenter's phone from the incoming "paramPhone" value, and saveState sends the verified flag
 * back as the activity result.
 */
package me.oblato.ryze.presentation.user;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

public class CodeVerifyPresenterState extends ParamConverter {

    public static void saveState(CodeVerifyPresenter presenter, Activity activity) {
        HashMap<String, String> savedState = new HashMap<>();
        // CodeVerifyLoginState reads the flag back from this key.
        savedState.put("successLogin", convert(boolean.class, presenter.verified));
        setResult(savedState, activity);
    }

    public static void restoreState(CodeVerifyPresenter presenter, Activity activity) {
        Map savedState = getParams(activity);
        // The raw parameter is a string; parse converts it to the String the presenter keeps.
        presenter.phone = parse(String.class, (String) savedState.get("paramPhone"));
    }


}
