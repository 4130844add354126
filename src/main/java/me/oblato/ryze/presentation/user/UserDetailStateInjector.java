/*
 * Sets UserDetailPresenter.userId by converting the activity's mUserId route parameter to an int.
 * saveState passes an empty map to setResult.
 */
package me.oblato.ryze.presentation.user;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class UserDetailStateInjector extends com.jude.router.runtime.param.ParamConverter {

    public static void restoreState(UserDetailPresenter presenter, Activity activity) {
        Map<String, String> extras = getParams(activity);
        // The inherited parse turns the string value into an int.
        presenter.userId = parse(int.class, extras.get("mUserId"));
    }

    public static void saveState(UserDetailPresenter presenter, Activity activity) {
        HashMap<String, String> extras = new HashMap<>();
        setResult(extras, activity);
    }
}
