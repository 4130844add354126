/*
 * Reads two router parameters into a QuickDetailPresenter. "quickId" is parsed as an int into
 * itemId and "mQuickTest" as a ServiceDetail into item, and saveResult returns an empty map.
 */
package me.oblato.ryze.presentation.quick_test;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import me.oblato.ryze.data.model.ServiceDetail;

public class QuickDetailInjector extends com.jude.router.runtime.param.ParamConverter {
    public static void inject(QuickDetailPresenter presenter, Activity activity) {
        Map map = getParams(activity);
        presenter.itemId = parse(Integer.TYPE, (String) map.get("quickId")).intValue();
        presenter.item = parse(ServiceDetail.class, (String) map.get("mQuickTest"));
    }

    public static void saveResult(QuickDetailPresenter presenter, Activity activity) {
        setResult(new HashMap(), activity);
    }
}
