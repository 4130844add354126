/*
 * Event upload form: the events to send plus the sdk_mode value written at the top level of the
 * body.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms;

import java.util.List;

public class EventRequest {

    /**
     * A null or empty list is sent as "events": [].
     */
    private List<BQMMEvent> events;

    private String sdk_mode;

    public List<BQMMEvent> getEvents() {
        return events;
    }

    public String getSdk_mode() {
        return sdk_mode;
    }

    public void setEvents(List<BQMMEvent> events) {
        this.events = events;
    }

    public void setSdk_mode(String sdk_mode) {
        this.sdk_mode = sdk_mode;
    }
}
