/*
 * Checks that a result set by an opened screen through ParamConverter reaches a RouteResult
 * subscriber as a parsed LoginSuccessParser. The test builds the result map, lets ParamConverter
 * store it on an activity, then feeds the string extra stored under RESULT to the result's
 * callback.
 */
package com.jude.router2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jude.router.RouteCallback;
import com.jude.router.runtime.param.ParamConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.oblato.ryze.presentation.user.LoginSuccessParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteResultTest {
  @Test
  public void resultSetByTheOpenedScreenReachesTheCallerParsed() {
    final List<Object> received = new ArrayList<>();
    RouteResult<LoginSuccessParser> result = new RouteResult<>();
    result.subscribe(new RouteCallback<LoginSuccessParser>() {
      @Override public void onStart() {
        received.add("start");
      }

      @Override public void onSuccess(LoginSuccessParser data) {
        received.add(data);
      }
    });

    Activity opened = Robolectric.buildActivity(Activity.class).setup().get();
    Map<String, String> state = new HashMap<>();
    // The map holds strings only, so the boolean goes in through its converted string form.
    state.put("successLogin", ParamConverter.convert(boolean.class, true));
    ParamConverter.setResult(state, opened);
    assertEquals(Activity.RESULT_OK, shadowOf(opened).getResultCode());
    // The callback gets the raw string, while the subscriber receives a LoginSuccessParser, so
    // parsing happens between the two inside RouteResult.
    result.callback.onSuccess(shadowOf(opened).getResultIntent().getStringExtra(ParamConverter.RESULT));

    // A single entry means onSuccess ran once and onStart was never called on this path.
    assertEquals(1, received.size());
    assertTrue(((LoginSuccessParser) received.get(0)).getSuccessLogin());
  }
}
