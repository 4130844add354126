/*
 * Sets CircleUserListPresenter.userId from the uid route parameter, parsed from its string value
 * as an int; injectDefaultExtras passes an empty map to setResult, adding no result values.
 */
package me.oblato.ryze.presentation.circle;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

public class CircleUserListInjector extends ParamConverter {
    public static void injectUserListExtras(CircleUserListPresenter presenter, Activity activity) {
        Map args = getParams(activity);
        String int__json = (String) args.get("uid");
        presenter.userId = parse(int.class, int__json);
    }

    public static void injectDefaultExtras(CircleUserListPresenter presenter, Activity activity) {
        setResult(new HashMap(), activity);
    }
}
