package me.oblato.ryze.presentation.quick_test;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class QuickOrderDetailInjector extends com.jude.router.runtime.param.ParamConverter {
  public static void injectExtras(final QuickOrderDetailPresenter target, Activity objSource) {
    Map<String, String> serializeList = a(objSource);
    target.isAnswerer = a(boolean.class, serializeList.get("isClient")).booleanValue();
    target.orderId = a(int.class, serializeList.get("orderId")).intValue();
  }

  public static void injectDefaults(final QuickOrderDetailPresenter target, Activity activity) {
    a(new HashMap<String, String>(), activity);
  }
}
