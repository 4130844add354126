package me.oblato.ryze.presentation.skill;

import android.app.Activity;

import com.jude.a.a.a.a_2;

import java.util.HashMap;
import java.util.Map;

public class SkillDetailHelper extends a_2 {

    public static void bindSkillId(SkillDetailPresenter presenter, Activity activity) {
        Map map = SkillDetailHelper.a(activity);
        presenter.skillId = a_2.a(int.class, (String) map.get("id"));
    }

    public static void clearSkillId(SkillDetailPresenter presenter, Activity activity) {
        Map map = new HashMap();
        SkillDetailHelper.a(map, activity);
    }
}
