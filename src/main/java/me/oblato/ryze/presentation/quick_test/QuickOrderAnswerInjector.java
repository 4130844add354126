/*
 * Moves router parameters into a QuickOrderAnswerPresenter. "state" is parsed as an int into
 * initialState and "quickCenter" as an ApplyResult into order, and saveResult passes an empty map
 * back.
 */
package me.oblato.ryze.presentation.quick_test;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import me.oblato.ryze.data.model.ApplyResult;

public class QuickOrderAnswerInjector extends com.jude.router.runtime.param.ParamConverter {
    public static void inject(QuickOrderAnswerPresenter presenter, Activity activity) {
        Map map = getParams(activity);
        presenter.initialState = parse(Integer.TYPE, (String) map.get("state")).intValue();
        presenter.order = parse(ApplyResult.class, (String) map.get("quickCenter"));
    }

    public static void saveResult(QuickOrderAnswerPresenter presenter, Activity activity) {
        setResult(new HashMap(), activity);
    }
}
