package me.oblato.ryze.presentation.quick_test;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class QuickRewardPresenterInjector extends com.jude.router.runtime.param.ParamConverter {
  public static void injectExtras(final QuickRewardPresenter target, Activity objSource) {
    Map<String, String> serializeList = a(objSource);
    target.rewardId = a(int.class, serializeList.get("uid")).intValue();
    target.rewardTitle = a(String.class, serializeList.get("userName"));
    target.rewardHint = a(String.class, serializeList.get("userAvatar"));
  }

  public static void injectDefaults(final QuickRewardPresenter target, Activity activity) {
    a(new HashMap<String, String>(), activity);
  }
}
