package me.oblato.ryze.presentation.order;

import android.app.Activity;

import com.jude.a.a.a.a_2;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailActivityBinder extends a_2 {

    public static void inject(OrderDetailPresenter presenter, Activity activity) {
        Map<String, String> callerParams = a(activity);
        presenter.orderId = a(int.class, callerParams.get("orderId"));
        presenter.merchantMode = a(boolean.class, callerParams.get("isClient"));
    }

    public static void injectEmpty(OrderDetailPresenter presenter, Activity activity) { a(new HashMap<String, String>(), activity); }

}
