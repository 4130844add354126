/*
 * The front end that callers log through. Each Logger wraps a Logger2 chain: withLevel and withTag
 * return a new Logger with a PriorityLogger or TagLogger around the current chain, and log runs
 * prepare and then println on one pooled LogEvent. The outermost setting wins. For
 * getInstance().withTag("Net").info(m) the tag becomes Foundation, then Net, and then the priority
 * is set to INFO.
 */
package me.oblato.logging;

import android.util.Log;

public class Logger {

    /**
     * Must stay above instance, because static fields initialise in order and create() would
     * otherwise wrap null.
     */
    private static Logger2 defaultLogger = new AndroidLogger();

    private static final Logger instance = create();

    private Logger2 logger;

    public Logger(Logger2 logger) {
        this.logger = logger;
    }

    public static Logger create() {
        return new Logger(defaultLogger);
    }

    public static Logger getInstance() {
        return instance;
    }

    private Logger withLogger(Logger2 logger) {
        return new Logger(logger);
    }

    public Logger withLevel(int priority) {
        return withLogger(new PriorityLogger(logger, priority));
    }

    public Logger withTag(String tag) {
        return withLogger(new TagLogger(logger, tag));
    }

    public Logger logWithThrowable(String message, Throwable t) {
        LogEvent event = LogEvent.obtain();
        logger.prepare(event);
        logger.printlnWithThrowable(event, message, t);
        // Recycled only after println returns, since the event may be handed out again at once.
        event.recycle();
        return this;
    }

    public Logger log(String message) {
        LogEvent event = LogEvent.obtain();
        logger.prepare(event);
        logger.println(event, message);
        event.recycle();
        return this;
    }

    public Logger infoWithThrowable(String message, Throwable t) {
        // The leveled Logger is a temporary. This Logger is returned, so chained calls keep the
        // original chain.
        withLevel(Log.INFO).logWithThrowable(message, t);
        return this;
    }

    public Logger verbose(String message) {
        withLevel(Log.VERBOSE).log(message);
        return this;
    }

    public Logger info(String message) {
        withLevel(Log.INFO).log(message);
        return this;
    }

    public Logger warn(String message) {
        withLevel(Log.WARN).log(message);
        return this;
    }

    public Logger error(String message, Throwable t) {
        withLevel(Log.ERROR).logWithThrowable(message, t);
        return this;
    }
}
