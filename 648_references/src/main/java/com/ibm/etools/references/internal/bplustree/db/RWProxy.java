/*
 * A read-write lock whose read and write views write a debug trace of hold and lock counts on each
 * acquire and release, to help track deadlocks. The read view also keeps a small ring of caller
 * stack traces. readLock() and writeLock() return these traced views in place of the superclass
 * ones. Only lock, lockInterruptibly and unlock add tracing; the other overrides just delegate.
 */
package com.ibm.etools.references.internal.bplustree.db;

import com.ibm.etools.references.Logger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantReadWriteLock;

// Proxy to allow deadlock tracking
@SuppressWarnings("serial")
public class RWProxy extends ReentrantReadWriteLock {

	/**
	 * Ring of recent read-lock caller stacks, written at index count % 4. Every access
	 * synchronizes on this array.
	 */
	StackTraceElement[][] ste = new StackTraceElement[5][];

	/**
	 * Starts at -1 so the first read lock writes slot 0. After three read locks count is 2, and
	 * the next unlock clears slot 2 and sets count back to 1.
	 */
	int count = -1;

	private final ReentrantReadWriteLock.ReadLock read = new ReadLock(this) {

		@Override
		public void lock() {
			
				// getReadHoldCount and the other count getters resolve to the enclosing RWProxy.
				// The trace is written before acquiring, so it shows the counts as they were
				// before this request.
				Logger.trace(Logger.Category.DEBUG, "ACQUIRE READ lock on " + RWProxy.this.hashCode() //$NON-NLS-1$
						+ "Read holds: " + getReadHoldCount() + " Locks: " + getReadLockCount() //$NON-NLS-1$ //$NON-NLS-2$
						+ " Write holds" + getWriteHoldCount());  //$NON-NLS-1$
				// The stack is stored before super.lock(), so a thread still blocked waiting for
				// the lock already has its stack in the ring.
				synchronized (ste) {
				count++;
				ste[count % 4] = Thread.currentThread().getStackTrace();
			}
		super.lock();
		}

		@Override
		public void lockInterruptibly() throws InterruptedException {
			Logger.trace(Logger.Category.DEBUG, "ACQUIRE READ lock on " + RWProxy.this.hashCode() //$NON-NLS-1$
					+ "Read holds: " + getReadHoldCount() + " Locks: " + getReadLockCount() //$NON-NLS-1$ //$NON-NLS-2$
					+ " Write holds" + getWriteHoldCount()); //$NON-NLS-1$
			synchronized (ste) {
				count++;
				ste[count % 4] = Thread.currentThread().getStackTrace();
			}
			super.lockInterruptibly();
		}

		@Override
		public Condition newCondition() {
			return super.newCondition();
		}

		@Override
		public String toString() {
			return super.toString();
		}

		// The tryLock variants neither trace nor store a stack, although unlock still adjusts
		// count.
		@Override
		public boolean tryLock() {
			return super.tryLock();
		}

		@Override
		public boolean tryLock(long timeout, TimeUnit unit)
				throws InterruptedException {
			return super.tryLock(timeout, unit);
		}

		@Override
		public void unlock() {
			Logger.trace(Logger.Category.DEBUG, "RELEASE READ lock on " + RWProxy.this.hashCode() //$NON-NLS-1$
					+ "Read holds: " + getReadHoldCount() + " Locks: " //$NON-NLS-1$ //$NON-NLS-2$
					+ getReadLockCount() + " Write holds" + getWriteHoldCount()); //$NON-NLS-1$ 
			// Clears the slot for the current count, which is the most recent lock from any
			// thread, not necessarily the one this thread stored.
			synchronized (ste) {
				ste[count % 4] = null;
				count--;
			}
			super.unlock();
		}

	};

	/**
	 * The write view only traces; it keeps no stacks.
	 */
	private final ReentrantReadWriteLock.WriteLock write = new WriteLock(this) {

		@Override
		public int getHoldCount() {

			return super.getHoldCount();
		}

		@Override
		public boolean isHeldByCurrentThread() {
			return super.isHeldByCurrentThread();
		}

		@Override
		public void lock() {
			Logger.trace(Logger.Category.DEBUG, "ACQUIRE WRITE lock on " + RWProxy.this.hashCode() //$NON-NLS-1$
					+ "Read holds: " + getReadHoldCount() + " Locks: " + getReadLockCount() //$NON-NLS-1$ //$NON-NLS-2$
					+ " Write holds" + getWriteHoldCount()); //$NON-NLS-1$
			super.lock();
		}

		@Override
		public void lockInterruptibly() throws InterruptedException {
			Logger.trace(Logger.Category.DEBUG, "ACQUIRE WRITE lock on " + RWProxy.this.hashCode() //$NON-NLS-1$
					+ "Read holds: " + getReadHoldCount() + " Locks: " + getReadLockCount() //$NON-NLS-1$ //$NON-NLS-2$
					+ " Write holds" + getWriteHoldCount()); //$NON-NLS-1$
			super.lockInterruptibly();
		}

		@Override
		public Condition newCondition() {
			return super.newCondition();
		}

		@Override
		public String toString() {
			return super.toString();
		}

		@Override
		public boolean tryLock() {
			return super.tryLock();
		}

		@Override
		public boolean tryLock(long timeout, TimeUnit unit)
				throws InterruptedException {
			return super.tryLock(timeout, unit);
		}

		@Override
		public void unlock() {
			Logger.trace(Logger.Category.DEBUG, "RELEASE WRITE lock on " + RWProxy.this.hashCode() //$NON-NLS-1$
					+ "Read holds: " + getReadHoldCount() + " Locks: " + getReadLockCount() //$NON-NLS-1$ //$NON-NLS-2$
					+ " Write holds" + getWriteHoldCount()); //$NON-NLS-1$
			super.unlock();
		}

	};

	@Override
	public ReadLock readLock() {
		return read;
	}

	@Override
	public WriteLock writeLock() {
		return write;
	}

}
