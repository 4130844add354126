/*
 * Reads the result that MasterApplyNextPresenterState.saveState sets: parse splits the route
 * string into a parameter map and keeps its "successSubmit" flag for isSubmitted.
 */
package me.oblato.ryze.presentation.user;

import com.jude.router.runtime.param.ParamConverter;
import com.jude.router2.ResultParser;
import com.jude.router.runtime.uri.RouteUri;

import java.util.Map;

public class MasterApplyNextState extends ResultParser {
    /**
     * Stays false until parse has run.
     */
    private boolean submitted = false;

    @Override
    public void parse(String serializedCenterState) {
        Map<String, Object> savedState = RouteUri.parse(serializedCenterState).getParams();

        submitted = ParamConverter.parse(boolean.class, (String) savedState.get("successSubmit"));
    }

    public boolean isSubmitted() {
        return submitted;
    }
}
