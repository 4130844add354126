package me.oblato.ryze.presentation.user;

import com.jude.router.runtime.param.ParamConverter;
import com.jude.a.a.a.b_2;
import com.jude.router.runtime.uri.RouteUri;

import java.util.Map;

public class MasterApplyNextState extends b_2 {
    private boolean submitted = false;

    @Override
    public void a(String serializedCenterState) {
        Map<String, Object> savedState = RouteUri.a(serializedCenterState).b();

        submitted = (boolean) ParamConverter.a(boolean.class, (String) savedState.get("successSubmit"));
    }

    public boolean isSubmitted() {
        return submitted;
    }
}
