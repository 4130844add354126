/*
 * Fills CirclePublishPresenter.draftStore from the mListWrapper route parameter, converting its
 * string value with parse into a StringList; injectDefaultExtras hands setResult an empty map, so
 * no result values are added.
 */
package me.oblato.ryze.presentation.circle;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

import me.oblato.ryze.data.model.StringList;

public class CirclePublishInjector extends ParamConverter {
    public static void injectPublishExtras(CirclePublishPresenter presenter, Activity activity) {
        Map args = getParams(activity);
        String StringList__json = (String) args.get("mListWrapper");
        presenter.draftStore = parse(StringList.class, StringList__json);
    }

    public static void injectDefaultExtras(CirclePublishPresenter presenter, Activity activity) {
        setResult(new HashMap(), activity);
    }
}
