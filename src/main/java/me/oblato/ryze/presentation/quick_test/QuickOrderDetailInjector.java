/*
 * Copies the string parameters of the starting Activity into a QuickOrderDetailPresenter, parsing
 * each value to the type of its field.
 */
package me.oblato.ryze.presentation.quick_test;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class QuickOrderDetailInjector extends com.jude.router.runtime.param.ParamConverter {
  public static void injectExtras(final QuickOrderDetailPresenter target, Activity objSource) {
    Map<String, String> serializeList = getParams(objSource);
    // The isClient parameter fills isAnswerer. booleanValue() and intValue() unbox the parsed
    // results, so both keys must parse to non-null values.
    target.isAnswerer = parse(boolean.class, serializeList.get("isClient")).booleanValue();
    target.orderId = parse(int.class, serializeList.get("orderId")).intValue();
  }

  public static void injectDefaults(final QuickOrderDetailPresenter target, Activity activity) {
    // Passes an empty map to setResult and assigns no field of target.
    setResult(new HashMap<String, String>(), activity);
  }
}
