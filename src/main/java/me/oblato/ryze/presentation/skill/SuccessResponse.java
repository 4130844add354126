package me.oblato.ryze.presentation.skill;

import com.jude.a.a.a.a_2;
import com.jude.a.a.a.b_2;
import com.jude.a.a.b.d_2;

import java.util.Map;

public class SuccessResponse extends b_2 {

    private boolean success;

    @Override
    public void a(String json) {
        Map map = d_2.a(json).b();
        success = a_2.a(boolean.class, (String) map.get("success"));
    }

    public boolean getSuccess() {
        return success;
    }
}
