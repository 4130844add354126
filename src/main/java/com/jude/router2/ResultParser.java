/*
 * Result of a route as its caller reads it: subclasses take their fields from the result string
 * the opened screen set.
 */
package com.jude.router2;

public abstract class ResultParser {
  public abstract void parse(String result);
}
