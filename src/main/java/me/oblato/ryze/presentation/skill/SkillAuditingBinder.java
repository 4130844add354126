/*
 * Reads the "skill" route param into a SkillAuditingPresenter as a SkillDetail. On request, it
 * returns an empty result map to the calling page.
 */
package me.oblato.ryze.presentation.skill;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

import me.oblato.ryze.data.model.SkillDetail;

public class SkillAuditingBinder extends ParamConverter {

  public static void bindSkill(SkillAuditingPresenter presenter, Activity activity) {
    Map extras = getParams(activity);
    presenter.skill = parse(SkillDetail.class, (String) extras.get("skill"));
  }

  /**
   * Nothing from the presenter goes into the result, so the caller only learns that the page
   * returned.
   */
  public static void bindDefaults(SkillAuditingPresenter presenter, Activity activity) {
    Map<String, String> extras = new HashMap<>();
    setResult(extras, activity);
  }
}
