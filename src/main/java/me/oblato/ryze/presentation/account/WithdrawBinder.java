/*
 * saveState writes withdrawn under the "success" key; restoreState only calls getParams(activity) and
 * discards the result, so nothing is restored into the presenter.
 */
package me.oblato.ryze.presentation.account;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Moves {@link WithdrawPresenter} values to and from its activity.
 */
public class WithdrawBinder extends com.jude.router.runtime.param.ParamConverter {

    public static void restoreState(WithdrawPresenter target, Activity activity) {
        getParams(activity);

    }

    public static void saveState(WithdrawPresenter target, Activity activity) {
        Map<String, String> map = new HashMap<>();

        map.put("success", convert(boolean.class, target.withdrawn));

        setResult(map, activity);
    }
}
