package me.oblato.ryze.presentation.user;

import com.jude.a.a.a.a_2;
import com.jude.a.a.a.b_2;
import com.jude.a.a.b.d_2;

import java.util.Map;

public class CodeVerifyLoginState extends b_2 {
    private boolean loggedIn = false;

    @Override
    public void a(String serializedCenterState) {
        Map<String, Object> savedState = d_2.a(serializedCenterState).b();

        loggedIn = (boolean) a_2.a(boolean.class, (String) savedState.get("successLogin"));
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
