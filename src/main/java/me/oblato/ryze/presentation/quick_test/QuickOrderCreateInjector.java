package me.oblato.ryze.presentation.quick_test;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import me.oblato.ryze.data.model.OrderInfo;
import me.oblato.ryze.data.model.ServiceDetail;

public class QuickOrderCreateInjector extends com.jude.router.runtime.param.ParamConverter {
    public static void inject(QuickOrderCreatePresenter presenter, Activity activity) {
        Map map = a(activity);
        presenter.orderRepository = a(ServiceDetail.class, (String) map.get("mQuickTest"));
        presenter.order = a(OrderInfo.class, (String) map.get("mQuickOrder"));
        presenter.submitted = a(Boolean.TYPE, (String) map.get("fromList")).booleanValue();
    }

    public static void saveResult(QuickOrderCreatePresenter presenter, Activity activity) {
        a(new HashMap(), activity);
    }
}
