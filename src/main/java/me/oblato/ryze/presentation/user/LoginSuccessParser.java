/*
 * Parses a route result URL and converts its successLogin parameter to a boolean, which
 * getSuccessLogin then returns; parse must run first, or the getter returns false.
 */
package me.oblato.ryze.presentation.user;

import com.jude.router2.ResultParser;

import java.util.Map;

public class LoginSuccessParser extends ResultParser {

    private boolean successLogin;

    @Override
    public void parse(String url) {
        Map<String, String> params = com.jude.router.runtime.uri.RouteUri.parse(url).getParams();
        this.successLogin = com.jude.router.runtime.param.ParamConverter.parse(boolean.class, params.get("successLogin"));
    }

    public boolean getSuccessLogin() {
        return successLogin;
    }
}
