/*
 * Moves the caller's "type" parameter from the Activity into an OrderListAPresenter as an int,
 * while injectEmpty passes an empty map to setResult.
 */
package me.oblato.ryze.presentation.order;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

public class OrderListAActivityBinder extends ParamConverter {

    public static void inject(OrderListAPresenter presenter, Activity activity) {
        Map<String, String> callerParams = getParams(activity);
        // Only this one key is read; any other entries in the map are ignored here.
        presenter.tabType = parse(int.class, callerParams.get("type"));
    }

    public static void injectEmpty(OrderListAPresenter presenter, Activity activity) { setResult(new HashMap<String, String>(), activity); }

}
