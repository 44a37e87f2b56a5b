package com.ibm.etools.references.internal;

import java.util.concurrent.TimeUnit;

/**
 * A latch whose count goes up as well as down; waiters are released whenever it reaches 0. Used
 * as a door that can be closed again (count 1) and to count running tasks (count 0 to n).
 */
public class CountUpDownLatch {

	private int count;

	public CountUpDownLatch(int count) {
		if (count < 0) {
			throw new IllegalArgumentException("count < 0"); //$NON-NLS-1$
		}
		this.count = count;
	}

	public synchronized void countUp() {
		count++;
	}

	/**
	 * Lowers the count, never below 0, releasing the waiters when it reaches 0.
	 */
	public synchronized void countDown() {
		if (count > 0) {
			count--;
			if (count == 0) {
				notifyAll();
			}
		}
	}

	public synchronized long getCount() {
		return count;
	}

	/**
	 * Waits until the count is 0.
	 */
	public synchronized void await() throws InterruptedException {
		while (count > 0) {
			wait();
		}
	}

	/**
	 * Waits until the count is 0 or the time is up.
	 * 
	 * @return <code>true</code> when the count reached 0
	 */
	public synchronized boolean await(long timeout, TimeUnit unit) throws InterruptedException {
		long deadline = System.nanoTime() + unit.toNanos(timeout);
		while (count > 0) {
			long left = deadline - System.nanoTime();
			if (left <= 0) {
				return false;
			}
			TimeUnit.NANOSECONDS.timedWait(this, left);
		}
		return true;
	}

	@Override
	public synchronized String toString() {
		return super.toString() + "[count=" + count + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
