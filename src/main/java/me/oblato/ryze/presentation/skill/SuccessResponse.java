/*
 * Parses a route result string as a URI and reads its "success" parameter as a boolean; getSuccess
 * returns false until parse has run.
 */
package me.oblato.ryze.presentation.skill;

import com.jude.router.runtime.param.ParamConverter;
import com.jude.router2.ResultParser;
import com.jude.router.runtime.uri.RouteUri;

import java.util.Map;

public class SuccessResponse extends ResultParser {

    private boolean success;

    @Override
    public void parse(String json) {
        Map map = RouteUri.parse(json).getParams();
        success = ParamConverter.parse(boolean.class, (String) map.get("success"));
    }

    public boolean getSuccess() {
        return success;
    }
}
