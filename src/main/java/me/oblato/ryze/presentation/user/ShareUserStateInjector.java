/*
 * Fills ShareUserPresenter.userProfile by converting the activity's mUserDetail route parameter to
 * a UserDetail. saveState passes an empty map to setResult.
 */
package me.oblato.ryze.presentation.user;

import android.app.Activity;

import me.oblato.ryze.data.model.UserDetail;

import java.util.HashMap;
import java.util.Map;

public class ShareUserStateInjector extends com.jude.router.runtime.param.ParamConverter {

    public static void restoreState(ShareUserPresenter presenter, Activity activity) {
        Map<String, String> extras = getParams(activity);
        // The string value under mUserDetail is turned into a UserDetail object by the inherited
        // parse.
        presenter.userProfile = parse(UserDetail.class, (String) extras.get("mUserDetail"));
    }

    public static void saveState(ShareUserPresenter presenter, Activity activity) {
        HashMap<String, String> extras = new HashMap<>();
        setResult(extras, activity);
    }
}
