package me.oblato.ryze.presentation.user;

import com.jude.a.a.a.b_2;

import java.util.Map;

public class LoginSuccessParser extends b_2 {

    private boolean successLogin;

    @Override
    public void a(String url) {
        Map<String, String> params = com.jude.router.runtime.uri.RouteUri.a(url).b();
        this.successLogin = com.jude.router.runtime.param.ParamConverter.a(boolean.class, params.get("successLogin"));
    }

    public boolean getSuccessLogin() {
        return successLogin;
    }
}
