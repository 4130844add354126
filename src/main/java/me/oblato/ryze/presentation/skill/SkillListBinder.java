/*
 * Parses the "mSkillKind" route param as a SkillDetail into SkillListPresenter.skillUser, and can
 * hand back an empty result map.
 */
package me.oblato.ryze.presentation.skill;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

import me.oblato.ryze.data.model.SkillDetail;

public class SkillListBinder extends ParamConverter {
  public static void bindSkillKind(SkillListPresenter presenter, Activity activity) {
    Map extras = getParams(activity);
    // The key and the target type must match what the opening page put into the route; otherwise
    // parse gets a string of a different shape.
    presenter.skillUser = parse(SkillDetail.class, (String) extras.get("mSkillKind"));
  }

  public static void bindDefaults(SkillListPresenter presenter, Activity activity) {
    Map<String, String> extras = new HashMap<>();
    setResult(extras, activity);
  }
}
