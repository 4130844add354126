package me.oblato.ryze.presentation.skill;

import android.app.Activity;

import com.jude.a.a.a.a_2;

import java.util.HashMap;
import java.util.Map;

import me.oblato.ryze.data.model.SkillDetail;

public class SkillListBinder extends a_2 {
  public static void bindSkillKind(SkillListPresenter presenter, Activity activity) {
    Map extras = a(activity);
    presenter.skillUser = a(SkillDetail.class, (String) extras.get("mSkillKind"));
  }

  public static void bindDefaults(SkillListPresenter presenter, Activity activity) {
    Map<String, String> extras = new HashMap<>();
    a(extras, activity);
  }
}
