package com.ibm.etools.references.internal;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.friend.Logger;

@SuppressWarnings("nls")
public class ThreadPriorityPolicy {
	
	/**
	 * Read once at class load, so every method below becomes a no-op when the tweak is off;
	 * changing it later has no effect.
	 */
	private static final boolean ENABLE_THREAD_PRIORITIES = InternalAPI.Tweaks.ENABLE_THREAD_PRIORITIES;
	final static private UncaughtExceptions uncaught = new UncaughtExceptions();
	
	/**
	 * Shared single instance installed by initNewThread; it only logs, so an uncaught throwable
	 * never reaches the default handler.
	 */
	static private class UncaughtExceptions implements Thread.UncaughtExceptionHandler { 
		/* (non-Javadoc)
		 * @see java.lang.Thread.UncaughtExceptionHandler#uncaughtException(java.lang.Thread, java.lang.Throwable)
		 */
		public void uncaughtException(Thread t, Throwable e) {
			Logger.logException(t, "Uncaught exception", e);
		}
	}

	/**
	 * Sets the priority for the given thread to minimum priority.  This should
	 * be called for any thread that is doing background "nice to have" work, but
	 * isn't performance critical.
	 * 
	 * @param thread the thread to lower the priority of
	 */
	public static void setMinimumPriority(Thread thread) {
	    if (thread == null || !ENABLE_THREAD_PRIORITIES)
	        return;
	    
	    thread.setPriority(Thread.MIN_PRIORITY);
	}
	
	/**
	 * Sets the priority for the given thread to normal background priority.  This should
	 * be called for any thread that is doing background work, but does not need to be 
	 * max performance.
	 * 
	 * @param thread the thread to lower the priority of
	 */
	public static void setBackgroundProcessingPriority(Thread thread) {
	    if (thread == null || !ENABLE_THREAD_PRIORITIES)
	        return;
	    
	    thread.setPriority(Thread.MIN_PRIORITY + 1);
	}
	
	/**
	 * Sets up a thread with all the references recommended thread priority attributes
	 * 
	 * @param thread the thread to set up
	 */
	public static void initNewThread(Thread thread) {
	    if (thread == null || !ENABLE_THREAD_PRIORITIES)
	        return;
	    
	    // Forces non-daemon, so a thread set up here keeps the VM alive until it ends.
	    if (thread.isDaemon())
	    	thread.setDaemon(false);

		if (thread.getPriority() != Thread.NORM_PRIORITY)
			thread.setPriority(Thread.NORM_PRIORITY);
		
		thread.setUncaughtExceptionHandler(uncaught);
	}
	
	/**
	 * Raises the background thread's priority to at least normal priority, or to
	 * the calling thread's priority if that is higher
	 * 
	 * @param backgroundThread
	 * @param callingThread
	 */
	public static void boostPriority(Thread backgroundThread, Thread callingThread) {
	    if (backgroundThread == null || callingThread == null || !ENABLE_THREAD_PRIORITIES)
	        return;
	    
	    int priority = backgroundThread.getPriority();
	    // Never lowers priority: with NORM_PRIORITY 5 and a caller at 3, a thread at 2 is raised
	    // to 5, and a thread already at 7 is left alone.
	    int highPriority = Math.max(Thread.NORM_PRIORITY, callingThread.getPriority());
	    
	    if (priority < highPriority)
	        backgroundThread.setPriority(highPriority);
	}
}
