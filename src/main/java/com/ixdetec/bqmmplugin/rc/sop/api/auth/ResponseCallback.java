/*
 * Receives the parsed ErrorResponse of a signed request, whatever its code, or a failure.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.auth;

import com.ixdetec.bqmmplugin.rc.sop.api.models.ErrorResponse;

public interface ResponseCallback {
  void onResponse(ErrorResponse response);

  void onError(Throwable error);
}
