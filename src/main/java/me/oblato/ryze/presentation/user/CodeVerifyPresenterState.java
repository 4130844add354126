package me.oblato.ryze.presentation.user;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

public class CodeVerifyPresenterState extends ParamConverter {

    public static void saveState(CodeVerifyPresenter presenter, Activity activity) {
        HashMap<String, String> savedState = new HashMap<>();
        savedState.put("successLogin", convert(boolean.class, presenter.verified));
        a(savedState, activity);
    }

    public static void restoreState(CodeVerifyPresenter presenter, Activity activity) {
        Map savedState = a(activity);
        presenter.phone = (String) a(String.class, (String) savedState.get("paramPhone"));
    }


}
