package com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms;

import java.util.List;

/** Body of a request for several emoticons by code. */
public class BatchQueryRequest {

    private List<String> codes;

    public BatchQueryRequest(List<String> codes) {
        this.codes = codes;
    }

    public List<String> getCodes() {
        return codes;
    }
}
