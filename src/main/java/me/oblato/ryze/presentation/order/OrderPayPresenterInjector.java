package me.oblato.ryze.presentation.order;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

import me.oblato.ryze.data.model.UserSkill;

public class OrderPayPresenterInjector extends ParamConverter {

    public static void inject(OrderPayPresenter presenter, Activity activity) {
        Map<String, String> callerParams = getParams(activity);
        presenter.skillData.set(parse(UserSkill.class, callerParams.get("mUserSkill")));
        presenter.orderCountData.set(parse(int.class, callerParams.get("mOrderCount")));
        presenter.orderId = parse(int.class, callerParams.get("orderId"));
    }

    public static void injectEmpty(OrderPayPresenter presenter, Activity activity) { setResult(new HashMap<String, String>(), activity); }

}
