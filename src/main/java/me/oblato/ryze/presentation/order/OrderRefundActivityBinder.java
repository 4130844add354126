/*
 * Loads an order id and a request type from the Activity's parameter map into an
 * OrderRefundPresenter, while injectEmpty passes an empty map to setResult for the Activity.
 */
package me.oblato.ryze.presentation.order;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

public class OrderRefundActivityBinder extends ParamConverter {

    public static void inject(OrderRefundPresenter presenter, Activity activity) {
        Map<String, String> callerParams = getParams(activity);
        // Both values are parsed as int: "orderId" into orderId and "type" into requestType.
        presenter.orderId = parse(int.class, callerParams.get("orderId"));
        presenter.requestType = parse(int.class, callerParams.get("type"));
    }

    public static void injectEmpty(OrderRefundPresenter presenter, Activity activity) { setResult(new HashMap<String, String>(), activity); }

}
