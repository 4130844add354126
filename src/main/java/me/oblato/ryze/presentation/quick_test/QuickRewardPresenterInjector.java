/*
 * Copies the starting Activity's string parameters into a QuickRewardPresenter, parsing each value
 * to the type of its field.
 */
package me.oblato.ryze.presentation.quick_test;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class QuickRewardPresenterInjector extends com.jude.router.runtime.param.ParamConverter {
  public static void injectExtras(final QuickRewardPresenter target, Activity objSource) {
    Map<String, String> serializeList = getParams(objSource);
    // The keys do not match the field names: uid goes to rewardId, userName to rewardTitle and
    // userAvatar to rewardHint. The intValue() unboxing needs a non-null parse.
    target.rewardId = parse(int.class, serializeList.get("uid")).intValue();
    target.rewardTitle = parse(String.class, serializeList.get("userName"));
    target.rewardHint = parse(String.class, serializeList.get("userAvatar"));
  }

  public static void injectDefaults(final QuickRewardPresenter target, Activity activity) {
    // Passes an empty map to setResult and assigns no field of target.
    setResult(new HashMap<String, String>(), activity);
  }
}
