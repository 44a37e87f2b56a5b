/*
 * Shared, reference-counted singleton that debounces work. add puts Runnables in a set and wakes a
 * background thread, which waits until 500 ms pass with no new add, then posts each Runnable with
 * Display asyncExec and clears the set. The queue and the thread's state are guarded by the runSet
 * monitor. Calls to acquireTimer and releaseTimer must balance, because the last release disposes
 * the instance and stops its thread.
 */
package com.ibm.etools.sca.internal.ui.utils;

import com.ibm.etools.sca.internal.ui.Activator;
import com.ibm.etools.sca.internal.ui.Trace;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.widgets.Display;

/**
 * Runs queued Runnable instances asynchronously on the display thread once no new
 * request has arrived for a short delay.
 */
public class EventTimer {

	/**
	 * Serves both as the queue and as the lock. Being a set, a Runnable added twice within one
	 * delay runs only once.
	 */
	private Set<Runnable> runSet = new HashSet<Runnable>();
	private TimerThread timerThread;

	private static EventTimer timerInstance;

	private static int instanceCount;

	enum ThreadState {
		starting, waiting, timing, dying
	}

	/**
	 * The first acquire creates the instance and resets the count. Each acquire adds one holder.
	 */
	public static synchronized EventTimer acquireTimer() {
		if (timerInstance == null) {
			timerInstance = new EventTimer();
			instanceCount = 0;
		}
		instanceCount++;
		return timerInstance;
	}

	public static synchronized void releaseTimer() {
		instanceCount--;
		if (instanceCount == 0) {
			timerInstance.dispose();
			timerInstance = null;
		}
	}

	private EventTimer() {
	}

	public void add(Runnable runnable) {
		synchronized (runSet) {
			// Started lazily. After dispose clears the field, the next add starts a new thread.
			if (timerThread == null) {
				timerThread = new TimerThread();
				timerThread.start();
			}
			// wait(1) releases the lock so run() can enter and move to waiting. Once add holds the
			// lock again, the thread is blocked in wait(), so the notify below is not lost.
			while (timerThread.getTimerState() == ThreadState.starting) {
				try {
					runSet.wait(1);
				}
				catch (InterruptedException e) {
					if (Trace.DEBUG) {
						Activator.getTrace().trace(null, e.getMessage(), e);
					}
				}
			}
			runSet.add(runnable);
			// Wakes the thread. In waiting it starts timing, and in timing it restarts the delay.
			runSet.notify();
		}
	}

	public void dispose() {
		if (timerThread != null) {
			timerThread.stopThread();
		}
	}

	private class TimerThread extends Thread {

		private ThreadState state = ThreadState.starting;
		/**
		 * Quiet period in milliseconds that must pass with no add before the queue is flushed.
		 */
		private long waitTime = 500;

		public ThreadState getTimerState() {
			return state;
		}

		public void stopThread() {
			synchronized (runSet) {
				state = ThreadState.dying;
				runSet.notify();
				// Clears the outer field so the next add starts a fresh thread.
				timerThread = null;
			}
		}

		public void run() {
			synchronized (runSet) {
				while (true) {
					if (state == ThreadState.dying) {
						return;
					}
					switch (state) {
					case starting:
						state = ThreadState.waiting;
						break;
					case waiting:
						try {
							runSet.wait();
							// wait can also return from the notify in stopThread with nothing
							// queued, so the thread switches to timing only when entries exist.
							if (runSet.size() > 0 && state != ThreadState.dying) {
								state = ThreadState.timing;
							}
						}
						catch (InterruptedException e) {
							if (Trace.DEBUG) {
								Activator.getTrace().trace(null, e.getMessage(), e);
							}
						}
						break;
					case timing:
						try {
							long timestamp = System.currentTimeMillis();
							runSet.wait(waitTime);
							// a new request within the delay restarts the timing
							if (timestamp + waitTime <= System.currentTimeMillis()
									|| state == ThreadState.dying) {
								for (Runnable run : runSet) {
									try {
										// asyncExec only queues the Runnable for the UI thread, so
										// none of them run while this lock is held.
										Display.getDefault().asyncExec(run);
									}
									catch (Exception e) {
										if (Trace.DEBUG) {
											Activator.getTrace().trace(null, e.getMessage(), e);
										}
									}
								}
								runSet.clear();
								if (state != ThreadState.dying) {
									state = ThreadState.waiting;
								}
							}
						}
						catch (InterruptedException e) {
							if (Trace.DEBUG) {
								Activator.getTrace().trace(null, e.getMessage(), e);
							}
						}
						break;
					default:
					}
				}

			}
		}
	}
}
