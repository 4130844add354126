/*
 * Unchecked exception with an optional message, so throwing it needs no throws clause.
 */
package me.ele.jarvis_core.exception;

public class JarvisException extends RuntimeException{

  public JarvisException() {
  }

  public JarvisException(String message) {
    super(message);
  }
}
