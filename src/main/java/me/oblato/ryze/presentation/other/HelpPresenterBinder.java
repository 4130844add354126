/*
 * Router parameter converter that fills HelpPresenter.url by parsing the activity's "url"
 * parameter as a String, and whose restoreDefaults sets an empty result map on the activity.
 */
package me.oblato.ryze.presentation.other;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;

public class HelpPresenterBinder extends ParamConverter {
    public static void restoreUrl(HelpPresenter presenter, Activity activity) {

        presenter.url = parse(String.class, (String) getParams(activity).get("url"));
    }

    public static void restoreDefaults(HelpPresenter presenter, Activity activity) {

        setResult(new HashMap(), activity);
    }
}
