/*
 * What a navigator method returns: subscribe a RouteCallback to receive the opened screen's result,
 * parsed into T (the parser given at creation, or a new instance of the callback's type argument).
 */
package com.jude.router2;

import com.jude.router.RouteCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class RouteResult<T> {
  private T parser;
  private RouteCallback<T> subscriber;
  private String result;

  public final RouteCallback<String> callback = new RouteCallback<String>() {
    @Override
    public void onStart() {
      if (subscriber != null) {
        subscriber.onStart();
      }
    }

    @Override
    public void onSuccess(String data) {
      result = data;
      deliver();
    }
  };

  public RouteResult() {
  }

  public RouteResult(T parser) {
    this.parser = parser;
  }

  public void subscribe(RouteCallback<T> subscriber) {
    this.subscriber = subscriber;
    deliver();
  }

  private void deliver() {
    if (subscriber == null || result == null) {
      return;
    }
    T value = parser != null ? parser : (T) newParser(subscriber);
    ((ResultParser) value).parse(result);
    result = null;
    subscriber.onSuccess(value);
  }

  private static Object newParser(Object subscriber) {
    for (Type type : subscriber.getClass().getGenericInterfaces()) {
      if (type instanceof ParameterizedType
          && ((ParameterizedType) type).getRawType() == RouteCallback.class) {
        try {
          return ((Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0]).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    throw new IllegalStateException("no result type on " + subscriber.getClass());
  }
}
