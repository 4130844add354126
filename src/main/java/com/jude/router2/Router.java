/*
 * Starts the activity a route names (resolved through ActivityRegistry) with the route's parameters
 * as String extras. From a FragmentActivity the start goes through a headless fragment, which hands
 * the result string the opened screen sets to the callback when that screen finishes (onStart when
 * it finishes without one).
 */
package com.jude.router2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.jude.router.ActivityRegistry;
import com.jude.router.RouteCallback;
import com.jude.router.runtime.param.ParamConverter;
import com.jude.router.runtime.uri.RouteUri;

import java.util.Map;

public class Router {
  private static final String TAG = "com.jude.router2.results";

  public static void navigate(Context context, String uri, RouteCallback<String> callback) {
    RouteUri route = RouteUri.parse(uri);
    Intent intent = new Intent(context, new ActivityRegistry().findActivityClass(route.getTarget()));
    for (Object entry : route.getParams().entrySet()) {
      Map.Entry<String, String> param = (Map.Entry<String, String>) entry;
      intent.putExtra(param.getKey(), param.getValue());
    }
    if (context instanceof FragmentActivity) {
      FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
      ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
      if (fragment == null) {
        fragment = new ResultFragment();
        manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
      }
      fragment.start(intent, callback);
    } else {
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
    }
  }

  public static class ResultFragment extends Fragment {
    private final SparseArray<RouteCallback<String>> callbacks = new SparseArray<>();
    private int nextRequest = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setRetainInstance(true);
    }

    void start(Intent intent, RouteCallback<String> callback) {
      int request = nextRequest++ & 0xffff;
      callbacks.put(request, callback);
      startActivityForResult(intent, request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      RouteCallback<String> callback = callbacks.get(requestCode);
      callbacks.remove(requestCode);
      if (callback != null && resultCode == Activity.RESULT_OK && data != null
          && data.hasExtra(ParamConverter.RESULT)) {
        callback.onSuccess(data.getStringExtra(ParamConverter.RESULT));
      } else if (callback != null) {
        callback.onStart();
      }
    }
  }
}
