/*
 * Receives what a route hands back: onSuccess with the result the opened screen set before it
 * finished, onStart when it finished without one (backed out).
 */
package com.jude.router;

public interface RouteCallback<T> {
  void onStart();

  void onSuccess(T data);
}
