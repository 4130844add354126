/*
 * Moves route parameters into a SkillApplyPresenter and back out. bindSkill parses the "skill"
 * param into a SkillDetail, and bindResult reports the presenter's submitted flag as the result.
 */
package me.oblato.ryze.presentation.skill;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

import me.oblato.ryze.data.model.SkillDetail;

public class SkillApplyBinder extends ParamConverter {
  public static void bindSkill(SkillApplyPresenter presenter, Activity activity) {
    Map extras = getParams(activity);
    presenter.skill = parse(SkillDetail.class, (String) extras.get("skill"));
  }

  public static void bindResult(SkillApplyPresenter presenter, Activity activity) {
    Map<String, String> extras = new HashMap<>();
    // The "success" key is the same one SuccessResponse2.parse reads back as a boolean.
    extras.put("success", convert(boolean.class, presenter.submitted));
    setResult(extras, activity);
  }

}
