package com.ibm.etools.mft.broker.runtime.model;

/**
 * A named broker operation run on its own thread: run() does the work (and may set result),
 * then onCompletion is called on that thread, even when run() fails (synchronous: on the caller's thread).
 */
public abstract class LongOperation implements Runnable {

	public Object result;

	private final String name;
	private final boolean synchronous;
	private Thread thread;

	public LongOperation(String name) {
		this(false, name);
	}

	/** A synchronous operation runs on the caller's thread inside start(). */
	public LongOperation(boolean synchronous, String name) {
		this.synchronous = synchronous;
		this.name = name;
	}

	public abstract void run();

	/** Called on the operation's thread once run() has returned. */
	public void onCompletion(LongOperation operation) {
	}

	public synchronized void start() {
		if (synchronous) {
			try {
				run();
			} finally {
				onCompletion(this);
			}
			return;
		}
		thread = new Thread(name) {
			public void run() {
				try {
					LongOperation.this.run();
				} finally {
					onCompletion(LongOperation.this);
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	/** Waits until the operation has finished (returns at once if it was never started). */
	public void join() {
		Thread t;
		synchronized (this) {
			t = thread;
		}
		if (t == null) return;
		try {
			t.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public String toString() {
		return name;
	}
}
