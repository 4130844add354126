/*
 * Reads three entries from the Activity's parameter map into an OrderEvaluatePresenter, one model
 * object and two integers, while injectEmpty passes an empty map to setResult instead.
 */
package me.oblato.ryze.presentation.order;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

import me.oblato.ryze.data.model.UserProfile;

public class OrderEvaluateActivityBinder extends ParamConverter {

    public static void inject(OrderEvaluatePresenter presenter, Activity activity) {
        Map<String, String> callerParams = getParams(activity);
        // "userParam" becomes a UserProfile in shop, and both "orderId" and "kindId" are parsed as
        // int, into orderId and labelType respectively.
        presenter.shop = parse(UserProfile.class, callerParams.get("userParam"));
        presenter.orderId = parse(int.class, callerParams.get("orderId"));
        presenter.labelType = parse(int.class, callerParams.get("kindId"));
    }

    public static void injectEmpty(OrderEvaluatePresenter presenter, Activity activity) { setResult(new HashMap<String, String>(), activity); }

}
