/*
 * Tracks a task's status under a ReentrantLock and notifies registered listeners after each
 * setStatus or tryStart. Negative values are the inactive states that LocalFile resets on.
 * changeStatus updates previousStatus only when the value actually changes.
 */
package me.oblato.download.task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class StatusMachine {

	static final int STATUS_INIT = -4;
	static final int STATUS_REMOVED = -3;
	static final int STATUS_ERROR = -2;
	static final int STATUS_IDLE = -1;
	static final int STATUS_STOPPED = 0;
	static final int STATUS_PENDING = 1;
	static final int STATUS_PAUSED = 2;
	static final int STATUS_RUNNING = 3;
	static final int STATUS_COMPLETED = 4;

	private ReentrantLock lock = new ReentrantLock();
	private volatile int previousStatus = STATUS_INIT;
	volatile int status;
	private List<StatusListener> listeners = new ArrayList<>();
	public interface StatusListener {
		void onStatusChanged(int previousStatus, int status);
	}

	public StatusMachine() {
		this(STATUS_IDLE);
	}

	public StatusMachine(int status) {
		this.status = status;
	}

	private void checkLocked() {
		if (!lock.isHeldByCurrentThread()) {
			throw new IllegalStateException("must invoke block() before change status");
		}
	}

	private void block() {
		lock.lock();
	}

	private void unblock() {
		// Listeners are skipped until a first real change sets previousStatus. After that, every
		// unblock notifies, even with an unchanged status. Callbacks run while the lock is held,
		// so a listener may call setStatus again on the same thread.
		if (previousStatus != STATUS_INIT) {
			for (int i = 0, size = listeners.size(); i < size; i++) {
				listeners.get(i).onStatusChanged(previousStatus, status);
			}
		}
		lock.unlock();
	}

	public void setStatus(int status) {
		block();
		try {
			changeStatus(status);
		} finally {
			unblock();
		}
	}

	public void addListener(StatusListener listener) {
		listeners.add(listener);
	}

	/**
	 * @return Whether the task is ready to run.
	 */
	public boolean tryStart() {
		block();
		try {
			// Claims the task by moving it to PENDING; because the check and the change both
			// happen under the lock, only one caller wins.
			if (status == STATUS_PENDING || status == STATUS_RUNNING) {
				return false;
			}
			changeStatus(STATUS_PENDING);
		} finally {
			unblock();
		}
		return true;

	}

	public void changeStatus(int status) {
		// The caller must hold the lock through block(), as setStatus and tryStart do.
		checkLocked();
		if (status < STATUS_INIT || status > STATUS_COMPLETED) {
			throw new IllegalArgumentException("status is illegal: " + status);
		}
		if (status != this.status) {
			previousStatus = this.status;
			this.status = status;
		}
	}

	public boolean isCompleted() {
		return status == STATUS_COMPLETED;
	}

	public boolean isStopped() {
		// True for RUNNING, PAUSED or COMPLETED, the statuses for which TaskStore saves a task
		// instead of deleting it.
		return status == STATUS_RUNNING || status == STATUS_PAUSED || status == STATUS_COMPLETED;
	}

	public void setError() {
		setStatus(STATUS_ERROR);
	}

	public boolean isError() {
		return status == STATUS_ERROR;
	}

	@Override public String toString() {
		return "StatusMachine{" +
			"status=" + status +
			'}';
	}
}
