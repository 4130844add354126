/*
 * Populates a QuickOrderCreatePresenter from three router strings. "mQuickTest" is parsed as a
 * ServiceDetail into orderRepository, "mQuickOrder" as an OrderInfo into order, and "fromList" as
 * a boolean into submitted; saveResult returns an empty map.
 */
package me.oblato.ryze.presentation.quick_test;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import me.oblato.ryze.data.model.OrderInfo;
import me.oblato.ryze.data.model.ServiceDetail;

public class QuickOrderCreateInjector extends com.jude.router.runtime.param.ParamConverter {
    public static void inject(QuickOrderCreatePresenter presenter, Activity activity) {
        Map map = getParams(activity);
        presenter.orderRepository = parse(ServiceDetail.class, (String) map.get("mQuickTest"));
        presenter.order = parse(OrderInfo.class, (String) map.get("mQuickOrder"));
        presenter.submitted = parse(Boolean.TYPE, (String) map.get("fromList")).booleanValue();
    }

    public static void saveResult(QuickOrderCreatePresenter presenter, Activity activity) {
        setResult(new HashMap(), activity);
    }
}
