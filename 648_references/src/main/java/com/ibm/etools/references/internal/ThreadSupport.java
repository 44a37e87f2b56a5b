package com.ibm.etools.references.internal;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.management.ReferenceStatus;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.osgi.service.component.ComponentContext;

/**
 * Provides support for various thread pools mostly based on
 * {@link Executors}
 * 
 */
public class ThreadSupport {

	
	/**
	 * Lets a scheduled task supply the executor it should run on
	 */
	public interface IExecutorProvider {
		public ExecutorService getThreadPoolExecutor();
	}

	private ScheduledThreadPoolExecutor service;
	private ThreadPoolExecutor indexerService;
	private ExecutorService unbounded;
	private ThreadFactory factory;
	private ThreadFactory errorRecoveryFactory;
	private ThreadPoolExecutor writeback;
	private ThreadPoolExecutor ioService;
	private ThreadGroup group;
	
	/**
	 * Standalone Delayed that expires a fixed interval after construction, measured on the same
	 * now() clock as ScheduledFutureTask.
	 */
	public static class Delay implements Delayed {
		private final long time;
		
		public Delay(long delay, TimeUnit unit) {
			time = now() + unit.toNanos(delay);
		}

		 public long getDelay(TimeUnit unit) {
			 long d = unit.convert(time - now(), TimeUnit.NANOSECONDS);
			 return d;
		 }

		 public int compareTo(Delayed other) {
			 if (other == this) // compare zero ONLY if same object
				 return 0;
			 // Subtracts the two remaining delays rather than comparing them directly; ties
			 // between distinct objects return 0 even though only identity is meant to compare
			 // equal.
			 long d = (getDelay(TimeUnit.NANOSECONDS) -
					   other.getDelay(TimeUnit.NANOSECONDS));
			 return (d == 0)? 0 : ((d < 0)? -1 : 1);
		 }
	}
	
	/**
	 * Scheduler queue entry that does not run the work itself: when the delay expires, run() hands
	 * the callable to another executor and later calls are delegated to that future.
	 */
	private class ScheduledFutureTask<V> implements RunnableScheduledFuture<V> {
		
		private final long time;
		private final Callable<V> callable;
		
		/**
		 * Counting down in finally releases get() waiters whether the call returns or throws.
		 */
		private class CallableWrapper<VV> implements Callable<VV> {
			private final Callable<VV> callable;
			
			public CallableWrapper(Callable<VV> callable) {
				this.callable = callable;
			}

			/* (non-Javadoc)
			 * @see java.util.concurrent.Callable#call()
			 */
			@Override
			public VV call() throws Exception {
				try {
					return callable.call();
				} finally {
					latch.countDown();
				}
			}
			
		}
		
		private final Object sync = new Object();
		private final CountDownLatch latch = new CountDownLatch(1);
		private volatile boolean canceled;
		private volatile Future<V> future;
		private final ExecutorService executor;

		ScheduledFutureTask(Callable<V> callable, long ns, ExecutorService executor) {
			this.executor = executor;
			
			/* We provide the CallableWrapper to make sure latch is ALWAYS counted down */
			this.callable = new CallableWrapper<V>(callable);
			// Deadline is fixed at construction from the delay the scheduler computed, not from
			// the scheduler's own trigger time.
			time = now() + ns;
		}
		
		
		/* (non-Javadoc)
		 * @see java.util.concurrent.Delayed#getDelay(java.util.concurrent.TimeUnit)
		 */
		@Override
		public long getDelay(TimeUnit unit) {
			return unit.convert(time - now(), TimeUnit.NANOSECONDS);
		}

		/* (non-Javadoc)
		 * @see java.lang.Comparable#compareTo(java.lang.Object)
		 */
		@Override
		public int compareTo(Delayed other) {
			 if (other == this) // compare zero ONLY if same object
				 return 0;
			 long d = (getDelay(TimeUnit.NANOSECONDS) -
					   other.getDelay(TimeUnit.NANOSECONDS));
			 return (d == 0)? 0 : ((d < 0)? -1 : 1);
		}

		/* (non-Javadoc)
		 * @see java.util.concurrent.RunnableScheduledFuture#isPeriodic()
		 */
		@Override
		public boolean isPeriodic() {
			return false;
		}

		/* (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() {
			// The lock plus the future == null test keeps a second run from submitting twice, and
			// keeps cancel() from racing a submission in progress.
			synchronized(sync) {
				if (!canceled && future == null) {
					try {
						future = executor.submit(callable);
					} catch (RejectedExecutionException e) {
						ReferenceStatus fault = new ReferenceStatus(2, 10000,
								"ThreadSupport could not execute Callable on primary Executor.  Attempting to execute Callable on irregular Executor:  " + //$NON-NLS-1$
								callable, e);
						
						Logger.log(Logger.Category.DEVELOPMENT_ERROR_CHECKS, Logger.Severity.WARNING, InternalAPI.Tweaks.DEVELOPMENT_ERROR_CHECK_LOG_MESSAGES_MODE, fault);
						
						try {
							// Fallback gets a fresh single-thread executor per rejection from the
							// recovery factory; it is never shut down here.
							future = Executors.newSingleThreadExecutor(getErrorRecoveryFactory()).submit(callable);
						} catch (RejectedExecutionException e1) {
							if (InternalAPI.Tweaks.DEVELOPMENT_ERROR_CHECK_LOG_MESSAGES_MODE == Logger.Mode.SILENCE)
								Logger.log(Logger.Category.DEVELOPMENT_ERROR_CHECKS, Logger.Severity.WARNING, Logger.Mode.USER, fault);
							
							ReferenceStatus doubleFault = new ReferenceStatus(4, 10000,
									"ThreadSupport could not execute Callable on irregular Executor.  Callable will not execute: " + //$NON-NLS-1$
									callable, e);
							
							Logger.log(Logger.Category.DEVELOPMENT_ERROR_CHECKS, Logger.Severity.ERROR, Logger.Mode.USER, doubleFault);
							
							// Rethrows the first rejection, not e1, after logging both faults;
							// future stays null and the latch is never counted down, so get()
							// would block.
							throw e;
						}
					}
				}
			}
		}

		/* (non-Javadoc)
		 * @see java.util.concurrent.Future#cancel(boolean)
		 */
		@Override
		public boolean cancel(boolean mayInterruptIfRunning) {
			// Once submitted, cancellation goes to the real future; before that only the flag is
			// set, which stops a later run() from submitting.
			synchronized(sync) {
				if (future != null)
					return future.cancel(mayInterruptIfRunning);
			}
			canceled = true;
			return true;
		}

		/* (non-Javadoc)
		 * @see java.util.concurrent.Future#get()
		 */
		@Override
		public V get() throws InterruptedException, ExecutionException {
			// Waits for the callable to finish before reading future; if it was canceled before
			// submission the latch never opens and this blocks.
			latch.await();
			Future<V> localFuture;
			synchronized(sync){
				localFuture = future;
			}
			return localFuture.get();
		}

		/* (non-Javadoc)
		 * @see java.util.concurrent.Future#get(long, java.util.concurrent.TimeUnit)
		 */
		@Override
		public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
			// The timed wait result is ignored and the full timeout is then applied again to the
			// inner get, so the total wait can reach twice the timeout; a null future here throws
			// NullPointerException.
			latch.await(timeout, unit);
			Future<V> localFuture;
			synchronized(sync){
				localFuture = future;
			}
			return localFuture.get(timeout, unit);
		}

		/* (non-Javadoc)
		 * @see java.util.concurrent.Future#isCancelled()
		 */
		@Override
		public boolean isCancelled() {
			synchronized(sync) {
				if (future != null)
					return future.isCancelled();
			}
			return canceled;
		}

		/* (non-Javadoc)
		 * @see java.util.concurrent.Future#isDone()
		 */
		@Override
		public boolean isDone() {
			synchronized (sync) {
				if (future != null)
					return future.isDone();
			}
			// Before submission, a canceled task counts as done, matching the Future contract.
			return canceled;
		}
	}

	
	/**
	 * INTERMEDIATE the ThreadGroup being used to create threads at this time
	 * 
	 * @return the ThreadGroup being used to create threads
	 */
	public synchronized ThreadGroup getGroup() {
		if (group == null) {
			group = new ThreadGroup(com.ibm.etools.references.internal.nls.Messages.InternalAPI_LinkIndexer);
		}
		return group;
	}
	
	
	/**
	 * INTERMEDIATE Obtains the ThreadFactory that is being used 
	 * to create threads
	 * @return ThreadFactory use to create threads
	 */
	public synchronized ThreadFactory getFactory() {
		if (factory == null) {
			factory = new ReferenceThreadFactrory(getGroup(), com.ibm.etools.references.internal.nls.Messages.InternalAPI_LinkIndexerWorker);
		}
		return factory;
	}
	
	
	/**
	 * 
	 * Provides a ThreadFactory for creation of recover threads
	 * 
	 * Malfunctioning threads
	 * Clients should be advised that under no cirumumstances 
	 * should client refer to any threads that are
	 * produced by this factory method as they should be assumed 
	 * to be in an undefined state or at a minimum not wokring
	 * as designed
	 *  
	 * @return ThreadFactory use to create emergency threads
	 */
	public synchronized ThreadFactory getErrorRecoveryFactory() {
		if (errorRecoveryFactory == null) {
			errorRecoveryFactory = new ReferenceThreadFactrory(getGroup(), com.ibm.etools.references.internal.nls.Messages.InternalAPI_LinkIndexerIrregularWorker);
		}
		return errorRecoveryFactory;
	}
	
	
	/**
	 * INTERMEDIATE The ExecutorService is being used at this time
	 * Returns the ExecutorService used for many reference
	 * managed tasks
	 * 
	 * @return ExecutorService used to execute many 
	 * of references managed tasks
	 */
	public synchronized ExecutorService getExecutor() {
		if (unbounded == null) {
			ThreadPoolExecutor scheduled = createThreadPoolExecutor(getFactory());
			unbounded = scheduled;
		}
		return unbounded;
	}


	/**
	 * SynchronousQueue holds nothing, so once max threads are busy further submits are rejected
	 * rather than queued; core threads also time out, so an idle pool can drop to zero threads.
	 */
	private ThreadPoolExecutor createThreadPoolExecutor(ThreadFactory factory) {
		ThreadPoolExecutor scheduled = new ThreadPoolExecutor(
				InternalAPI.Tweaks.CACHED_THREAD_MIN_THREADS, 
				InternalAPI.Tweaks.CACHED_THREAD_MAX_THREADS, 
				InternalAPI.Tweaks.CACHED_THREAD_KEEPALIVE,
				TimeUnit.SECONDS, 
				new SynchronousQueue<Runnable>(), factory);
		
		scheduled.allowCoreThreadTimeOut(true);
		return scheduled;
	}
	
	/**
	 * Captured once at class load so now() values stay small, keeping deadline arithmetic far from
	 * long overflow.
	 */
	private static final long NANO_ORIGIN = System.nanoTime();
	
	final static long now() {
		return System.nanoTime() - NANO_ORIGIN;
	}

	private final class ReferencesThreadPoolExecutor extends
	ScheduledThreadPoolExecutor {
		/**
		 * SYSTEM lowest commong denomintator reference solution thread pool wrapper (belongs to ThreadSupport)
		 * 
		 * @param corePoolSize
		 * @param threadFactory
		 */
		private ReferencesThreadPoolExecutor(int corePoolSize,
				ThreadFactory threadFactory) {
			super(corePoolSize, threadFactory);
		}

		/**
		 * EXPERT causes scheduler to shutdown pool
		 */
		@Override
		public void shutdown() {
			super.shutdown();
		}

		/**
		 * Replaces every scheduled task with ScheduledFutureTask, so the scheduler thread only
		 * waits out the delay and the work runs on the provider's executor or, failing that,
		 * getExecutor().
		 */
		@Override
		protected <V> RunnableScheduledFuture<V> decorateTask(
				Callable<V> callable, RunnableScheduledFuture<V> task) {
			ExecutorService executor = null;
			if (callable instanceof IExecutorProvider) {
				executor = ((IExecutorProvider)callable).getThreadPoolExecutor();
			}
			if (executor == null)
				executor = getExecutor(); 
			
			ScheduledFutureTask<V> t = new ScheduledFutureTask<V>(callable, task.getDelay(TimeUnit.NANOSECONDS), executor);
			return t;
		}

		@Override
		protected <V> RunnableScheduledFuture<V> decorateTask(
				Runnable runnable, RunnableScheduledFuture<V> task) {
			ExecutorService executor = null;
			if (runnable instanceof IExecutorProvider) {
				executor = ((IExecutorProvider)runnable).getThreadPoolExecutor();
			}
			if (executor == null)
				executor = getExecutor(); 
			
			// Runnables are wrapped to callables returning null so both paths share one task type;
			// periodic scheduling is lost because isPeriodic is always false.
			ScheduledFutureTask<V> t = new ScheduledFutureTask<V>(Executors.callable(runnable, null), task.getDelay(TimeUnit.NANOSECONDS), executor);
			return t;
		}

		
	}

	
	
	
	/**
	 * INTERMEDITATE returns a ThreadPoolExecutor that does repetitive jobs
	 * do not use this code for the sake of write backs rather go to
	 * {@link ThreadSupport#getWriteBackExecutor()}
	 * @return an ScheduledThreadPoolExecutor as specified above
	 */
	public synchronized ScheduledThreadPoolExecutor getScheduled() {
		if (service == null) {
			ThreadFactory factory = new ReferenceThreadFactrory(getGroup(), "Link Indexer Thread Scheduler"); //$NON-NLS-1$
			ReferencesThreadPoolExecutor scheduled = new ReferencesThreadPoolExecutor(
					InternalAPI.Tweaks.SCHEDULED_THREAD_MAX_THREADS, factory);
			
			scheduled.setKeepAliveTime(InternalAPI.Tweaks.SCHEDULED_THREAD_KEEPALIVE, TimeUnit.SECONDS);
			scheduled.allowCoreThreadTimeOut(true);
			service = scheduled;
		}
		return service;
	}

	
	public synchronized ThreadPoolExecutor getIndexerExecutor() {
		if (indexerService == null) {
			ReferenceThreadFactrory factory = new ReferenceThreadFactrory(getGroup(), "Link and References Indexing"); //$NON-NLS-1$
			
			// One core thread that times out after 100 ms idle, with no upper bound: every submit
			// that finds no idle thread starts a new one.
			indexerService = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 100, TimeUnit.MILLISECONDS,
					new SynchronousQueue<Runnable>(), factory);
			
			indexerService.allowCoreThreadTimeOut(true);
		}
		return indexerService;
	}
	
	/**
	 * INTERMEDITATE returns a ThreadPoolExecutor that does repetitive jobs
	 * this is the suggested solution for doing write backs
	 * @return a ThreadPoolExecutor as specified above
	 */
	public synchronized ThreadPoolExecutor getWriteBackExecutor() {
		if (writeback == null) {
			ReferenceThreadFactrory factory = new ReferenceThreadFactrory(getGroup(), "Link Indexer Delayed Write"); //$NON-NLS-1$
			
			writeback = createThreadPoolExecutor(factory);
			writeback.allowCoreThreadTimeOut(true);
		}
		return writeback;
	}
	
	/**
	 * INTERMEDITATE returns a ThreadPoolExecutor that does 
	 * repetitive file system related jobs
	 * @return a ThreadPoolExecutor as specified above
	 */
	public synchronized ThreadPoolExecutor getIOExceutor() {
		if (ioService == null) {
			ReferenceThreadFactrory factory = new ReferenceThreadFactrory(getGroup(), "Link Indexer I/O"); //$NON-NLS-1$
			
			ioService = createThreadPoolExecutor(factory);
			ioService.allowCoreThreadTimeOut(true);
		}
		return ioService;
	}
	
	
	
	/**
	 * INTERMEDIATE tear down the general, scheduled, indexer and write back executors
	 */
	public void shutdownNow() {
		// Each getter creates its pool if absent, so calling this on unused pools builds them just
		// to stop them; the I/O executor is not included.
		getExecutor().shutdownNow();
		getScheduled().shutdownNow();
		getIndexerExecutor().shutdownNow();
		getWriteBackExecutor().shutdownNow();
	}
	
	
	/**
	 * INTERMEDIATE respond to activation
	 * @param context of activation event
	 */
	protected synchronized void activate(ComponentContext context) {
	    
	}
	
	
	/**
	 * INTERMEDIATE respond to de-activation
	 * @param context of de-activation event
	 */
	protected synchronized void deactivate(ComponentContext context) {
	    shutdownNow();
		// Nulling the fields lets the getters rebuild fresh pools after reactivation;
		// errorRecoveryFactory is kept and still points at the old group.
		group = null;
		factory = null;
		indexerService = null;
		ioService = null;
		service = null;
		unbounded = null;
		writeback = null;
	}

}
