/*
 * restoreState reads the activity's "isShare" value as a boolean into share, while saveState
 * writes an empty map, so no presenter value is ever saved.
 */
package me.oblato.ryze.presentation.account;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Moves {@link MoneyHistoryPresenter} values to and from its activity.
 */
public class MoneyHistoryBinder extends com.jude.router.runtime.param.ParamConverter {

    public static void restoreState(MoneyHistoryPresenter target, Activity activity) {
        Map<String, String> map = getParams(activity);
        target.share = parse(boolean.class, map.get("isShare"));
    }

    public static void saveState(MoneyHistoryPresenter target, Activity activity) {
        Map<String, String> map = new HashMap<>();
        setResult(map, activity);
    }
}
