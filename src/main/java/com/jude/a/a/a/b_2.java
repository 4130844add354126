/*
 * Result of a route as its caller reads it: subclasses take their fields from the result string
 * the opened screen set.
 */
package com.jude.a.a.a;

public abstract class b_2 {
  public abstract void a(String result);
}
