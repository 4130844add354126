package me.oblato.ryze.presentation.skill;

import com.jude.a.a.a.a_2;
import com.jude.a.a.a.b_2;
import com.jude.a.a.b.d_2;

import java.util.Map;

public class SuccessResponse2 extends b_2 {
  private boolean success;

  @Override
  public void a(String response) {
    Map map = d_2.a(response).b();
    this.success = a_2.a(boolean.class, (String) map.get("success"));
  }

  public boolean getSuccess() {
    return success;
  }
}
