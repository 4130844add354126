/*
 * Fills an OrderCreatePresenter's caller-supplied fields from the parameter map that getParams
 * reads off the Activity, while injectEmpty passes an empty map to the inherited setResult for
 * that Activity.
 */
package me.oblato.ryze.presentation.order;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

import me.oblato.ryze.data.model.UserDetail;
import me.oblato.ryze.data.model.UserSkill;

public class OrderCreateActivityBinder extends ParamConverter {

    public static void inject(OrderCreatePresenter presenter, Activity activity) {
        Map<String, String> callerParams = getParams(activity);
        // The "userParam" string is parsed into a UserDetail for existingOrder and "mUserSkill"
        // into a UserSkill for orderRequest; a key the caller left out gives null from the map.
        presenter.existingOrder = parse(UserDetail.class, callerParams.get("userParam"));
        presenter.orderRequest = parse(UserSkill.class, callerParams.get("mUserSkill"));
    }

    public static void injectEmpty(OrderCreatePresenter presenter, Activity activity) { setResult(new HashMap<String, String>(), activity); }

}
