package me.oblato.ryze.presentation.skill;

import android.app.Activity;

import com.jude.a.a.a.a_2;

import java.util.HashMap;
import java.util.Map;

public class SkillCoverExampleBinder extends a_2 {
  public static void bindCover(SkillCoverExamplePresenter presenter, Activity activity) {
    Map extras = a(activity);
    presenter.imageUrl = a(String.class, (String) extras.get("cover"));
  }

  public static void bindDefaults(SkillCoverExamplePresenter presenter, Activity activity) {
    Map<String, String> extras = new HashMap<>();
    a(extras, activity);
  }
}
