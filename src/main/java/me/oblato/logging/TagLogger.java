/*
 * Decorator that sets the tag after its delegate prepares the event, overriding inner tags such as
 * AndroidLogger's default.
 */
package me.oblato.logging;

public class TagLogger extends ForwardingLogger {
    private final String tag;

    protected TagLogger(Logger2 delegate, String tag) {
        super(delegate);
        this.tag = tag;
    }

    @Override
    public void prepare(LogEvent event) {
        super.prepare(event);
        event.setTag(tag);
    }
}
