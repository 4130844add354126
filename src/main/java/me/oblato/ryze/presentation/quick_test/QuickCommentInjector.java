/*
 * Fills a QuickCommentPresenter from router parameters. The "quickId" string is parsed as an int
 * into presenter.page, and saveResult sends back an empty result map.
 */
package me.oblato.ryze.presentation.quick_test;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class QuickCommentInjector extends com.jude.router.runtime.param.ParamConverter {
    public static void inject(QuickCommentPresenter presenter, Activity activity) {
        Map map = getParams(activity);
        presenter.page = parse(Integer.TYPE, (String) map.get("quickId")).intValue();
    }

    public static void saveResult(QuickCommentPresenter presenter, Activity activity) {
        setResult(new HashMap(), activity);
    }
}
