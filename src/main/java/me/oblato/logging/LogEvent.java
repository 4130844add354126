/*
 * Mutable log event with a priority and a tag, reused through a shared free list. obtain pops an
 * event from the list or allocates one, and recycle pushes it back, with all list access guarded
 * by poolLock.
 */
package me.oblato.logging;

public class LogEvent {
    public static final Object poolLock = new Object();

    public static LogEvent pool;
    private static int poolSize;

    private int priority;
    private String tag;

    LogEvent next;

    private LogEvent() {

    }

    // Reuses a pooled event when one is available.
    public static LogEvent obtain() {
        synchronized (poolLock) {
            if (pool != null) {
                final LogEvent event = pool;
                pool = event.next;
                event.next = null;
                // Fields are reset so a reused event carries nothing from its last use.
                event.priority = 0;
                event.tag = null;
                poolSize--;
                return event;
            }
        }
        return new LogEvent();
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void recycle() {
        synchronized (poolLock) {
            // At most 50 events are kept, and any beyond that are left for garbage collection. In
            // either case an event must not be used after recycle.
            if (poolSize < 50) {
                next = pool;
                pool = this;
                poolSize++;
            }
        }
    }
}
