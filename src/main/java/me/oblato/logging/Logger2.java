/*
 * Logging stage: prepare fills in an event, then a println method outputs it.
 */
package me.oblato.logging;

public interface Logger2 {

    void prepare(LogEvent event);

    void println(LogEvent event, String message);

    void printlnWithThrowable(LogEvent event, String message, Throwable t);
}
