/*
 * Sets UserReportPresenter.reportType by converting the activity's uid route parameter to an int.
 * saveState passes an empty map to setResult.
 */
package me.oblato.ryze.presentation.user;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class UserReportStateInjector extends com.jude.router.runtime.param.ParamConverter {

    public static void restoreState(UserReportPresenter presenter, Activity activity) {
        Map<String, String> extras = getParams(activity);
        // The value read is the one under the uid key, even though it is stored in reportType.
        presenter.reportType = parse(int.class, (String) extras.get("uid"));
    }

    public static void saveState(UserReportPresenter presenter, Activity activity) {
        HashMap<String, String> extras = new HashMap<>();
        setResult(extras, activity);
    }
}
