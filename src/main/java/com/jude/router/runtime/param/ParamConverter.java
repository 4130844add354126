/*
 * Route parameters and results as strings (JSON through Gson), and their way in and out of an
 * activity: parameters arrive as the String extras of its intent, a result leaves as its result
 * intent's "result" extra, a RouteUri string of the result map. The generated injectors and
 * binders extend it.
 */
package com.jude.router.runtime.param;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.jude.router.runtime.uri.RouteUri;

import java.util.HashMap;
import java.util.Map;

public class ParamConverter {
  public static final String RESULT = "result";
  private static final Gson GSON = new Gson();

  public static <T> String convert(Class<T> type, T value) {
    return GSON.toJson(value, type);
  }

  public static <T> T parse(Class<T> type, String value) {
    if (value == null && type.isPrimitive()) {
      value = type == boolean.class ? "false" : "0";
    }
    return GSON.fromJson(value, type);
  }

  public static Map getParams(Activity activity) {
    Map<String, String> params = new HashMap<>();
    Bundle extras = activity.getIntent().getExtras();
    if (extras != null) {
      for (String key : extras.keySet()) {
        if (extras.get(key) instanceof String) {
          params.put(key, extras.getString(key));
        }
      }
    }
    return params;
  }

  public static void setResult(Map<String, String> result, Activity activity) {
    RouteUri.Builder builder = new RouteUri.Builder();
    for (Map.Entry<String, String> e : result.entrySet()) {
      builder.param(e.getKey(), e.getValue());
    }
    activity.setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT, builder.build().toString()));
  }
}
