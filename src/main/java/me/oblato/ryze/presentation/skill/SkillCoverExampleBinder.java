/*
 * Copies the "cover" route param, unchanged as a String, into SkillCoverExamplePresenter.imageUrl,
 * and can return an empty result map.
 */
package me.oblato.ryze.presentation.skill;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

public class SkillCoverExampleBinder extends ParamConverter {
  public static void bindCover(SkillCoverExamplePresenter presenter, Activity activity) {
    Map extras = getParams(activity);
    presenter.imageUrl = parse(String.class, (String) extras.get("cover"));
  }

  /**
   * The result map is always empty, so the caller gets no data back.
   */
  public static void bindDefaults(SkillCoverExamplePresenter presenter, Activity activity) {
    Map<String, String> extras = new HashMap<>();
    setResult(extras, activity);
  }
}
