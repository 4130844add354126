/*
 * Copies an order id and a flag from the Activity's parameter map into an OrderDetailPresenter,
 * while injectEmpty passes an empty map to setResult for the Activity.
 */
package me.oblato.ryze.presentation.order;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailActivityBinder extends ParamConverter {

    public static void inject(OrderDetailPresenter presenter, Activity activity) {
        Map<String, String> callerParams = getParams(activity);
        presenter.orderId = parse(int.class, callerParams.get("orderId"));
        // The value under "isClient" is stored in merchantMode exactly as parsed, with no
        // inversion.
        presenter.merchantMode = parse(boolean.class, callerParams.get("isClient"));
    }

    public static void injectEmpty(OrderDetailPresenter presenter, Activity activity) { setResult(new HashMap<String, String>(), activity); }

}
