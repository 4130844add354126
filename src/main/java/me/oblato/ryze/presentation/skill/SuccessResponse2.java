package me.oblato.ryze.presentation.skill;

import com.jude.router.runtime.param.ParamConverter;
import com.jude.a.a.a.b_2;
import com.jude.router.runtime.uri.RouteUri;

import java.util.Map;

public class SuccessResponse2 extends b_2 {
  private boolean success;

  @Override
  public void a(String response) {
    Map map = RouteUri.a(response).b();
    this.success = ParamConverter.a(boolean.class, (String) map.get("success"));
  }

  public boolean getSuccess() {
    return success;
  }
}
