/*
 * Receives the result of an emoji download: the emoji list on success, or the error.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;

import java.util.List;

public interface DownloadCallback {
    void onSuccess(List<Emoji> emojis);

    void onError(Throwable errorInfo);
}
