package me.oblato.ryze.presentation.quick_test;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class QuickClassifyListInjector extends com.jude.router.runtime.param.ParamConverter {
    public static void inject(QuickClassifyListPresenter presenter, Activity activity) {
        Map map = a(activity);
        presenter.selectedTab = a(Integer.TYPE, (String) map.get("selectPosition")).intValue();
    }

    public static void saveResult(QuickClassifyListPresenter presenter, Activity activity) {
        a(new HashMap(), activity);
    }
}
