package me.oblato.ryze.presentation.skill;

import android.app.Activity;

import com.jude.a.a.a.a_2;

import java.util.HashMap;
import java.util.Map;

import me.oblato.ryze.data.model.SkillDetail;

public class SkillRefuseBinder extends a_2 {
  public static void bindSkill(SkillRefusePresenter presenter, Activity activity) {
    Map extras = a(activity);
    presenter.skill = a(SkillDetail.class, (String) extras.get("skill"));
  }

  public static void bindResult(SkillRefusePresenter presenter, Activity activity) {
    Map<String, String> extras = new HashMap<>();
    extras.put("success", a(boolean.class, presenter.success));
    a(extras, activity);
  }

}
