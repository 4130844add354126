/*
 * Throttles progress: update reports only after moving STEP bytes past the last report or on
 * reaching size, while begin reports at once.
 */
package me.oblato.download.task.dispatch;

public abstract class ProgressListener {
    private static final long STEP = 64 * 1024;

    private final long size;
    private long position;
    private long reported;

    public ProgressListener(long sofar, long size) {
        this.size = size;
        position = sofar;
        reported = sofar;
    }

    public abstract void onProgress(long sofar, long size);

    public void update(long position) {
        this.position = position;
        // With sofar 0 and size 100000, update(30000) is silent, update(70000) reports, and
        // update(100000) reports as the end.
        if (position - reported >= STEP || position == size) {
            begin();
        }
    }

    public void begin() {
        reported = position;
        onProgress(position, size);
    }
}
