/*
 * Generic holder for a parsed API result: a numeric code, a message, a timestamp and either a
 * single data item or a list of them.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.models;

import java.io.Serializable;
import java.util.List;

public class ApiResponse<T> implements Serializable {
    private Integer code;
    private List<T> list;
    private String message;
    private Long timestamp;
    private T data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setTimestamp(Long timestamp) {
        // Stores the given value times 1000, so setTimestamp(1700) makes getTimestamp() return
        // 1700000.
        this.timestamp = timestamp * 1000;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public String getMessage() {
        // Never returns null; a missing message reads as "".
        return message != null ? message : "";
    }

    public T getData() {
        return this.data;
    }

    public List<T> getList() {
        return this.list;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
