/*
 * Starts one background-priority HandlerThread when the class loads and returns that thread's
 * Looper, so any Handler built on getLooper() runs its work on that single shared thread.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.utils;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

public class BQMMBackgroundLooper {
	
	static private BQMMBackgroundLooper instance = new BQMMBackgroundLooper();

    private HandlerThread backgroundThread;

    public BQMMBackgroundLooper(){
        backgroundThread = new HandlerThread("BQMMBackgroundThread", Process.THREAD_PRIORITY_BACKGROUND);
        backgroundThread.start();
    }

    public static Looper getLooper(){
    	return instance.backgroundThread.getLooper();
    }
}
