package me.oblato.ryze.presentation.user;

import com.jude.a.a.a.b_2;

import java.util.Map;

public class LoginSuccessParser extends b_2 {

    private boolean successLogin;

    @Override
    public void a(String url) {
        Map<String, String> params = com.jude.a.a.b.d_2.a(url).b();
        this.successLogin = com.jude.a.a.a.a_2.a(boolean.class, params.get("successLogin"));
    }

    public boolean getSuccessLogin() {
        return successLogin;
    }
}
