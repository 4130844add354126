package me.oblato.ryze.presentation.circle;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

public class CircleUserListInjector extends ParamConverter {
    public static void injectUserListExtras(CircleUserListPresenter presenter, Activity activity) {
        Map args = a(activity);
        String int__json = (String) args.get("uid");
        presenter.userId = a(int.class, int__json);
    }

    public static void injectDefaultExtras(CircleUserListPresenter presenter, Activity activity) {
        a(new HashMap(), activity);
    }
}
