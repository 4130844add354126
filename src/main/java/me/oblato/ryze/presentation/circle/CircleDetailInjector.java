/*
 * Copies route parameters from the launching activity into a CircleDetailPresenter: each value is
 * read as a string under a fixed key and converted with parse into the target field's type.
 */
package me.oblato.ryze.presentation.circle;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

import me.oblato.ryze.data.model.CircleDetailInfo;

public class CircleDetailInjector extends ParamConverter {
    public static void injectDetailExtras(CircleDetailPresenter presenter, Activity activity) {
        Map args = getParams(activity);
        String CircleDetailInfo__json = (String) args.get("mParamCircle");
        presenter.circle = parse(CircleDetailInfo.class, CircleDetailInfo__json);
        String int__json = (String) args.get("mParamType");
        presenter.entryMode = parse(int.class, int__json);
    }

    public static void injectDefaultExtras(CircleDetailPresenter presenter, Activity activity) {
        // Hands setResult an empty map, so this presenter adds no result values.
        setResult(new HashMap(), activity);
    }
}
