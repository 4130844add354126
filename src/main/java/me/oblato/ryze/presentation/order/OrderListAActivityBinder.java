package me.oblato.ryze.presentation.order;

import android.app.Activity;

import com.jude.a.a.a.a_2;

import java.util.HashMap;
import java.util.Map;

public class OrderListAActivityBinder extends a_2 {

    public static void inject(OrderListAPresenter presenter, Activity activity) {
        Map<String, String> callerParams = a(activity);
        presenter.tabType = a(int.class, callerParams.get("type"));
    }

    public static void injectEmpty(OrderListAPresenter presenter, Activity activity) { a(new HashMap<String, String>(), activity); }

}
