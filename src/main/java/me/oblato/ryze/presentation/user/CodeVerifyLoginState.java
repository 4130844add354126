/*
 * Reads the result that CodeVerifyPresenterState.saveState sets: parse splits the route string
 * into a parameter map and keeps its "successLogin" flag, which isLoggedIn then returns.
 */
package me.oblato.ryze.presentation.user;

import com.jude.router.runtime.param.ParamConverter;
import com.jude.router2.ResultParser;
import com.jude.router.runtime.uri.RouteUri;

import java.util.Map;

public class CodeVerifyLoginState extends ResultParser {
    /**
     * Stays false until parse has run.
     */
    private boolean loggedIn = false;

    @Override
    public void parse(String serializedCenterState) {
        Map<String, Object> savedState = RouteUri.parse(serializedCenterState).getParams();

        loggedIn = ParamConverter.parse(boolean.class, (String) savedState.get("successLogin"));
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
