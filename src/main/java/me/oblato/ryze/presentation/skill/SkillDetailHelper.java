/*
 * Static helpers that move route parameters between an Activity and a SkillDetailPresenter:
 * bindSkillId parses the activity's "id" parameter as an int into skillId, and clearSkillId sets
 * an empty result map on the activity.
 */
package me.oblato.ryze.presentation.skill;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

public class SkillDetailHelper extends ParamConverter {

    public static void bindSkillId(SkillDetailPresenter presenter, Activity activity) {
        Map map = SkillDetailHelper.getParams(activity);
        presenter.skillId = ParamConverter.parse(int.class, (String) map.get("id"));
    }

    public static void clearSkillId(SkillDetailPresenter presenter, Activity activity) {
        Map map = new HashMap();
        SkillDetailHelper.setResult(map, activity);
    }
}
