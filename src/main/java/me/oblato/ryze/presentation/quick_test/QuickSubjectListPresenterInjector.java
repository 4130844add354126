/*
 * Copies the starting Activity's parameters into a QuickSubjectListPresenter by parsing the
 * "mSubject" value into a ServiceItem.
 */
package me.oblato.ryze.presentation.quick_test;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import me.oblato.ryze.data.model.ServiceItem;

public class QuickSubjectListPresenterInjector extends com.jude.router.runtime.param.ParamConverter {
  public static void injectExtras(final QuickSubjectListPresenter target, Activity objSource) {
    Map<String, String> serializeList = getParams(objSource);
    // This is the only field set here, and QuickSubjectListPresenter reads it throughout its
    // lifecycle.
    target.subject = parse(ServiceItem.class, serializeList.get("mSubject"));
  }

  public static void injectDefaults(final QuickSubjectListPresenter target, Activity activity) {
    // Passes an empty map to setResult and assigns no field of target.
    setResult(new HashMap<String, String>(), activity);
  }
}
