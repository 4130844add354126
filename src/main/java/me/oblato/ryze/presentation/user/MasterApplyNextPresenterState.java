/*
 * Links MasterApplyNextPresenter to the router's activity parameters: restoreState loads the
 * MasterApply passed in as "mApply", and saveState returns the submitted flag as the activity
 * result.
 */
package me.oblato.ryze.presentation.user;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

import me.oblato.ryze.data.model.MasterApply;

public class MasterApplyNextPresenterState extends ParamConverter {

    public static void saveState(MasterApplyNextPresenter presenter, Activity activity) {
        HashMap<String, String> savedState = new HashMap<>();
        // MasterApplyNextState reads this "successSubmit" key.
        savedState.put("successSubmit", convert(boolean.class, presenter.submitted));
        setResult(savedState, activity);
    }

    public static void restoreState(MasterApplyNextPresenter presenter, Activity activity) {
        Map savedState = getParams(activity);
        // parse turns the "mApply" string parameter into the MasterApply the presenter works on.
        presenter.applyInfo = (MasterApply) parse(MasterApply.class, (String) savedState.get("mApply"));
    }


}
