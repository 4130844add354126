package com.ixdetec.bqmmplugin.rc.bqmmsdk.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the file downloads of emoji packages on a few background threads, in order of arrival. */
public class TaskQueue {

    private static TaskQueue instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static synchronized TaskQueue getInstance() {
        if (instance == null) {
            instance = new TaskQueue();
        }
        return instance;
    }

    public void enqueue(Runnable task) {
        executor.execute(task);
    }
}
