/*
 * Receives what a route hands back: onStart when the caller subscribes, onSuccess with the result
 * the opened screen set before it finished.
 */
package com.jude.router;

public interface RouteCallback<T> {
  void onStart();

  void onSuccess(T data);
}
