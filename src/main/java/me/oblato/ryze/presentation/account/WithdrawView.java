/*
 * Parses a result string into a map and keeps its "success" value as a boolean, the same key
 * WithdrawBinder.saveState writes from withdrawn.
 */
package me.oblato.ryze.presentation.account;

import com.jude.router.runtime.uri.RouteUri;

import java.util.Map;

public class WithdrawView extends com.jude.router2.ResultParser {

    private boolean success;

    @Override
    public void parse(String s) {
        Map<String, String> map = RouteUri.parse(s).getParams();

        success = com.jude.router.runtime.param.ParamConverter.parse(boolean.class, map.get("success"));

    }

    public boolean isSuccess() {
        return success;
    }
}
