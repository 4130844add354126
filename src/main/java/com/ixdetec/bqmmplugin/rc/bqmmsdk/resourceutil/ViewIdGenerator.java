/*
 * Hands out view ids. On API 17 and above it defers to View.generateViewId; below that it counts
 * up a shared AtomicInteger.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {

    private static final AtomicInteger nextId = new AtomicInteger(1);

    public static int generateId() {
        if (Build.VERSION.SDK_INT < 17) {
            while (true) {
                final int result = nextId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) {
                    newValue = 1; // Roll over to 1, not 0.
                }
                // Fails if another thread moved the counter first, so the loop retries. At
                // 0x00FFFFFF that id is returned and the counter rolls over to 1.
                if (nextId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }
}
