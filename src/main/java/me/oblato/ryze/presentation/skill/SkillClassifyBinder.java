/*
 * Reads the "type" route param into SkillClassifyPresenter.mode as an int, and can return an empty
 * result map to the caller.
 */
package me.oblato.ryze.presentation.skill;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.Map;

public class SkillClassifyBinder extends ParamConverter {
  public static void bindType(SkillClassifyPresenter presenter, Activity activity) {
    Map extras = getParams(activity);
    // The param arrives as a String and ParamConverter.parse turns it into an int, e.g. "2"
    // becomes 2.
    presenter.mode = parse(int.class, (String) extras.get("type"));
  }

  public static void bindDefaults(SkillClassifyPresenter presenter, Activity activity) {
    Map<String, String> extras = new HashMap<>();
    setResult(extras, activity);
  }

}
