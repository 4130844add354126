/*
 * Runs queued tasks in order of an integer priority, highest first. Both newTaskFor overloads wrap
 * work in a PriorityFutureTask that carries the priority: it is taken from the task when the task
 * implements Priority, and is 0 otherwise. The PriorityBlockingQueue then sorts the waiting tasks
 * by comparing those values.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.image;

import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {
	private final static int MAX_POOL_SIZE = 6;
	private final static long KEEP_ALIVE_TIME = 60;

	public PriorityThreadPoolExecutor() {
		// The unbounded queue keeps the pool at its core size, so the core holds all six threads;
		// core threads time out, so the 60-second keep-alive still lets idle threads end. The
		// queue's initial capacity of 11 only sizes its array.
		super(MAX_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
				new PriorityBlockingQueue<Runnable>(11,
						new TaskComparator<Runnable>()));
		allowCoreThreadTimeOut(true);
	}

	public PriorityThreadPoolExecutor(ThreadFactory factory) {
		super(MAX_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
				new PriorityBlockingQueue<Runnable>(11,
						new TaskComparator<Runnable>()), factory);
		allowCoreThreadTimeOut(true);
	}

	@Override
	protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
		return runnable instanceof Priority ? new PriorityFutureTask<T>(
				((Priority) runnable).getPriority(), runnable, value)
				: new PriorityFutureTask<T>(0, runnable, value);
	}

	@Override
	protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
		return callable instanceof Priority ? new PriorityFutureTask<T>(
				((Priority) callable).getPriority(), callable)
				: new PriorityFutureTask<T>(0, callable);
	}

	/**
	 * Implemented by tasks that need a priority other than the default 0.
	 */
	public static interface Priority {
		int getPriority();
	}

	private static final class PriorityFutureTask<T> extends FutureTask<T>
			implements Comparable<PriorityFutureTask<T>> {
		private final int priority;

		public PriorityFutureTask(int priority, Runnable runnable, T result) {
			super(runnable, result);
			this.priority = priority;
		}

		public PriorityFutureTask(int priority, Callable<T> callable) {
			super(callable);
			this.priority = priority;
		}

		@Override
		public int compareTo(PriorityFutureTask<T> f) {
			return comparePriority(f);
		}

		public int comparePriority(PriorityFutureTask<T> f) {
			// The reversed difference puts larger priorities first: with this=10 and f=0 it is
			// -10, giving -1, so this is dequeued ahead. Results are clamped to -1, 0 or 1, and
			// PriorityBlockingQueue gives no order among equal priorities.
			long keyDiff = f.priority - this.priority;
			if (0L == keyDiff) {
				return 0;
			} else {
				return 0L > keyDiff ? -1 : 1;
			}
		}
	}

	private static class TaskComparator<T extends Runnable>
			implements Comparator<T> {
		public int comparePriorities(T left, T right) {
			// The casts require every queued Runnable to be a PriorityFutureTask. Work must
			// therefore reach the queue through newTaskFor, either via submit or by passing a
			// newTaskFor result to execute as ImageDownloader does.
			PriorityFutureTask<T> priL = (PriorityFutureTask<T>) left;
			PriorityFutureTask<T> priR = (PriorityFutureTask<T>) right;
			return priL.comparePriority(priR);
		}

		@Override
		public int compare(T left, T right) {
			return comparePriorities(left, right);
		}
	}
}
