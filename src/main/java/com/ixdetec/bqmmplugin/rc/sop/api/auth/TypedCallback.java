/*
 * Generic callback receiving an ApiResponse carrying a T, or a failure.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.auth;

import com.ixdetec.bqmmplugin.rc.sop.api.models.ApiResponse;

public interface TypedCallback<T> {
    void onResponse(ApiResponse<T> response);

    void onError(Throwable error);
}
