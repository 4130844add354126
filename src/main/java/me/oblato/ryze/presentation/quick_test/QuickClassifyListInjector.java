/*
 * Copies router parameters into a QuickClassifyListPresenter. inject parses the "selectPosition"
 * string as an int into presenter.selectedTab, and saveResult hands an empty map to setResult, so
 * no values are returned.
 */
package me.oblato.ryze.presentation.quick_test;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class QuickClassifyListInjector extends com.jude.router.runtime.param.ParamConverter {
    public static void inject(QuickClassifyListPresenter presenter, Activity activity) {
        Map map = getParams(activity);
        presenter.selectedTab = parse(Integer.TYPE, (String) map.get("selectPosition")).intValue();
    }

    public static void saveResult(QuickClassifyListPresenter presenter, Activity activity) {
        setResult(new HashMap(), activity);
    }
}
