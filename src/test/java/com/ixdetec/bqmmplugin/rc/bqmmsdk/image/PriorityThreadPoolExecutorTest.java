/*
 * Checks that the image executor runs two tasks at the same time. Both tasks count down one latch
 * of two and then wait up to five seconds for it to reach zero. Each task returns true only if the
 * other one started while it was waiting.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.image;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class PriorityThreadPoolExecutorTest {

    @Test
    public void imageDownloadsRunSideBySide() throws Exception {
        PriorityThreadPoolExecutor executor = new PriorityThreadPoolExecutor();
        CountDownLatch bothStarted = new CountDownLatch(2);
        // each download waits until the other has started too: on a single worker the first one waits in vain
        Future<Boolean> first = executor.submit(() -> {
            bothStarted.countDown();
            return bothStarted.await(5, TimeUnit.SECONDS);
        });
        Future<Boolean> second = executor.submit(() -> {
            bothStarted.countDown();
            return bothStarted.await(5, TimeUnit.SECONDS);
        });
        // The ten-second get outlasts the five-second await, so a task that waited in vain shows
        // up as a false result rather than a timeout.
        assertTrue(first.get(10, TimeUnit.SECONDS));
        assertTrue(second.get(10, TimeUnit.SECONDS));
        executor.shutdown();
    }
}
