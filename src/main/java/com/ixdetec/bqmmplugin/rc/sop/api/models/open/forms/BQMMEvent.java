/*
 * Serializable record of one tracked event; RequestBodyBuilder sends its title, type, timestamp
 * and, if set, its parameter text.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms;

import com.ixdetec.bqmmplugin.rc.baseframe.db.annotation.ExcludeField;
import com.ixdetec.bqmmplugin.rc.baseframe.db.annotation.KeepField;

import java.io.Serializable;

public class BQMMEvent implements Serializable {
    @KeepField
    private static final long serialVersionUID = -1397531316103813898L;

    /**
     * Must be the text of a JSON object when non-empty, because RequestBodyBuilder parses it with
     * new JSONObject and a parse failure drops the whole events list from the body.
     */
    private String event_param;
    private String event_title;
    private String event_type;
    /**
     * Kept as text and sent unchanged as "timestamp".
     */
    private String timestamp;
    private String upload_flag;//上傳標誌位

    @ExcludeField
    private int id;

    public String getEvent_param() {
        return event_param;
    }

    public String getEvent_title() {
        return event_title;
    }

    public String getEvent_type() {
        return event_type;
    }

    public int getId() {
        return id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUpload_flag() {
        return upload_flag;
    }

    public void setEvent_param(String event_param) {
        this.event_param = event_param;
    }

    public void setEvent_title(String event_title) {
        this.event_title = event_title;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpload_flag(String upload_flag) {
        this.upload_flag = upload_flag;
    }
}
