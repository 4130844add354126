package me.oblato.ryze.presentation.user;

import com.jude.router.runtime.param.ParamConverter;
import com.jude.a.a.a.b_2;
import com.jude.router.runtime.uri.RouteUri;

import java.util.Map;

public class BindTelLoginState extends b_2 {
    private boolean loggedIn = false;

    @Override
    public void a(String serializedCenterState) {
        Map<String, Object> savedState = RouteUri.a(serializedCenterState).b();

        loggedIn = (boolean) ParamConverter.a(boolean.class, (String) savedState.get("successLogin"));
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
