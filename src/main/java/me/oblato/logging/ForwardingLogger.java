/*
 * Base decorator for Logger2 that sends every call unchanged to the wrapped delegate. Subclasses
 * override only what they change and call super first, so the inner chain still does its work.
 */
package me.oblato.logging;

public abstract class ForwardingLogger implements Logger2 {

    Logger2 delegate;

    protected ForwardingLogger(Logger2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void prepare(LogEvent event) {
        delegate.prepare(event);
    }

    @Override
    public void println(LogEvent event, String message) {
        delegate.println(event, message);
    }

    @Override
    public void printlnWithThrowable(LogEvent event, String message, Throwable t) {
        delegate.printlnWithThrowable(event, message, t);
    }
}
