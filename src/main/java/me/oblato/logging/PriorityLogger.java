/*
 * Decorator that sets the event priority after its delegate prepares the event, so its value
 * overrides any set deeper in the chain.
 */
package me.oblato.logging;

public class PriorityLogger extends ForwardingLogger {
    private final int priority;

    protected PriorityLogger(Logger2 delegate, int priority) {
        super(delegate);
        this.priority = priority;
    }

    @Override
    public void prepare(LogEvent event) {
        super.prepare(event);
        event.setPriority(priority);
    }
}
