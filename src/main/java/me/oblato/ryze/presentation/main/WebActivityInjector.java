/*
 * Static helpers that set a WebActivity's title and url fields from the string extras of the given
 * activity, read and converted through the a methods inherited from the base class.
 */
package me.oblato.ryze.presentation.main;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class WebActivityInjector extends com.jude.router.runtime.param.ParamConverter {
  // Copies the "title" and "url" extras of the activity into its fields.
  public static void injectExtras(WebActivity webActivity, Activity activity) {
    Map<String, String> extras = getParams(activity);
    webActivity.title = parse(String.class, extras.get("title"));
    webActivity.url = parse(String.class, extras.get("url"));
  }

  public static void injectEmptyExtras(WebActivity webActivity, Activity activity) {
    setResult(new HashMap<>(), activity);
  }
}
