/*
 * The app's router facade: from(ctx) opens screens, with(ctx).register(presenter) fills a presenter
 * from the route parameters its activity was started with, bind(presenter).bindToActivity(ctx) sets
 * the result a screen hands back to its caller.
 */
package com.jude.router;

import android.app.Activity;
import android.content.Context;

import com.jude.router2.ActivityNavigator;

public class Router {
  public static ActivityNavigator from(Context context) {
    return new ActivityNavigator(context);
  }

  public static PresenterInjector with(Context context) {
    return new PresenterInjector(context);
  }

  public static PresenterActivityBinder bind(Object presenter) {
    return new PresenterActivityBinder(presenter);
  }

  /**
   * An activity that is its own presenter takes its route parameters.
   */
  public static void register(Activity activity) {
    with(activity).register(activity);
  }
}
