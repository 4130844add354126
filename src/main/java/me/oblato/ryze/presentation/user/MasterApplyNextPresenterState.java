package me.oblato.ryze.presentation.user;

import android.app.Activity;

import com.jude.a.a.a.a_2;

import java.util.HashMap;
import java.util.Map;

import me.oblato.ryze.data.model.MasterApply;

public class MasterApplyNextPresenterState extends a_2 {

    public static void saveState(MasterApplyNextPresenter presenter, Activity activity) {
        HashMap<String, String> savedState = new HashMap<>();
        savedState.put("successSubmit", a(boolean.class, presenter.submitted));
        a(savedState, activity);
    }

    public static void restoreState(MasterApplyNextPresenter presenter, Activity activity) {
        Map savedState = a(activity);
        presenter.applyInfo = (MasterApply) a(MasterApply.class, (String) savedState.get("mApply"));
    }


}
