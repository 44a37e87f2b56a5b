package com.ibm.etools.references.ui.internal.annotations;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock taken around a group of fields: acquire before reading or changing them, release in a
 * finally block. The thread holding it may take it again.
 */
public class Mutex {
	private final ReentrantLock lock = new ReentrantLock();

	public void acquire() {
		lock.lock();
	}

	public void release() {
		lock.unlock();
	}
}
