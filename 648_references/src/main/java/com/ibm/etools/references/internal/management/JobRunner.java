package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.management.ReferenceException;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;

public class JobRunner {
	
	private final IRunnableJob job;
	/**
	 * Set when the job was handed to the executor because the job manager was suspended;
	 * runningJob is non-null only then.
	 */
	private boolean wasSuspendend;
	/**
	 * Set when the job had already started at runJob time, so waitForJobStart returns at once.
	 */
	private boolean wasStarted;

	private static class JobCallable implements Callable<IStatus> {
		
		private final IRunnableJob job;
		private final IProgressMonitor cancelationMonitor;
		
		public JobCallable(IRunnableJob job, IProgressMonitor cancelationMonitor) {
			this.job = job;
			this.cancelationMonitor = cancelationMonitor;
		}
		
		@Override
		public IStatus call() throws Exception {
			try {
				// Takes the job's scheduling rule by hand because a job run outside the job
				// manager does not get it; the finally releases it even if run throws.
				Job.getJobManager().beginRule(job.getRule(), cancelationMonitor);
				return job.run(cancelationMonitor);
			}finally {
				Job.getJobManager().endRule(job.getRule());
			}
		}
		
	}
	
	/**
	 * This is simple cancelation based progress monitor class.
	 * It does not notify about any progress, but only about
	 * cancellation. 
	 */
	private static class CancelationProgressMonitor implements IProgressMonitor {

		boolean canceled = false;
		
		@Override
		public void beginTask(String name, int totalWork) {
			
		}

		@Override
		public void done() {
			
			
		}

		public void internalWorked(double work) {
			
		}

		@Override
		public boolean isCanceled() {
			return canceled;
		}

		@Override
		public void setCanceled(boolean value) {
			canceled = value;			
		}

		@Override
		public void setTaskName(String name) {
			
		}

		@Override
		public void subTask(String name) {
			
		}

		@Override
		public void worked(int work) {
			
		}
		
	}
	
	/**
	 * A single monitor is shared across runs, so a cancel stays in effect for any later executor
	 * run by this runner.
	 */
	private final IProgressMonitor cancelationMonitor = new CancelationProgressMonitor(); 
	
	private Future<IStatus> runningJob;
	
	public JobRunner(IRunnableJob job) {
		this.job = job;
	}
	
	public void runJob() {
		//we check if the job is started, if it is started it means that it was 
		//scheduled while the job manager was resumed. So we do not need to 
		//run it again. If it was not started we still do not know if it was 
		//scheduled but not started or will be scheduled later. We proceed as follows
		//based on whether the job manager is starting jobs at the moment:
		//1. we schedule the job if job manager is resumed.
		//2. we run it in the InternalAPI.getExecutor() and not through the 
		//scheduler if job manager is suspended.
		
		if (job.isStarted()) {
			wasStarted = true;
		} else {
			// A suspended job manager would not start a scheduled job, so the job goes to the
			// executor instead.
			if (Job.getJobManager().isSuspended()) {
				wasSuspendend = true;
				JobCallable callable = new JobCallable(job, cancelationMonitor); 
				runningJob = InternalAPI.EXECUTOR.submit(callable);
			} else {			
				job.schedule();
			}		
		}
	}
	
	public void runJob(long delay) {
		//we check if the job is started, if it is started it means that it was 
		//scheduled while the job manager was resumed. So we do not need to 
		//run it again. If it was not started we still do not know if it was 
		//scheduled but not started or will be scheduled later. We proceed as follows
		//based on whether the job manager is starting jobs at the moment:
		//1. we schedule the job if job manager is resumed.
		//2. we run it in the InternalAPI.getScheduled() and not through the 
		//scheduler if job manager is suspended.
		
		if (job.isStarted()) {
			wasStarted = true;
		} else {
			if (Job.getJobManager().isSuspended()) {
				wasSuspendend = true;
				JobCallable callable = new JobCallable(job, cancelationMonitor);
				// Delay is in milliseconds, the same unit Job.schedule(long) uses.
				runningJob = InternalAPI.SCHEDULED.schedule(callable, delay, TimeUnit.MILLISECONDS);
			} else {			
				job.schedule(delay);
			}		
		}
	}	
	

	public void cancel() {
		
		// Calling this before runJob, or after runJob found the job already started, takes the
		// job.cancel() branch.
		if (wasSuspendend) {
			//we started the job from the executor, so we here wait for it to finish preserving the 
			//interrupted status of the current thread if we get any interrupts. 
			if (!runningJob.isCancelled()) {
				if(!runningJob.isDone()) {
					// Cancellation is only signalled through the monitor; the job has to poll
					// isCanceled() to stop.
					cancelationMonitor.setCanceled(true);
					boolean interrupted = false;
					try {
						// Waits until the task finishes. Interrupts are remembered and the loop
						// waits again, and the flag is set back on the thread afterwards.
						while(true) {
							try {
								runningJob.get();
								break;
							}catch (CancellationException e) {
								break;
							}catch(InterruptedException ie) {
								interrupted=true;
							}catch (ExecutionException e) {
								// Rethrows ReferenceException as is and wraps anything else, so
								// the caller sees failures from the executor run.
								Throwable t = e.getCause()==null ? e : e.getCause();
								if (t instanceof ReferenceException) {
									throw (ReferenceException)t;
								}
								throw new RuntimeException(t);
							}
						}
					}finally {
						if (interrupted) {
							Thread.currentThread().interrupt();
						}
					}
				}
			}
		} else {
			job.cancel();
			try {
				// Waits for the job to end after asking it to stop; an interrupt ends the wait
				// early and is swallowed.
				job.join();
			} catch (InterruptedException e) {
				// clear interrupted status
				Thread.interrupted();
			}
		}		
	}
	
	public void waitForJobStart() {		
		// Takes job.getSync() once and loops on wait(), so it also returns when the job has
		// already finished and guards against spurious wakeups.
		if (!wasStarted) {
			Object sync = job.getSync();
			synchronized(sync) {
				boolean interrupted=false;
				while(!job.isStarted() && !job.isFinished()) {
					//wait for the management job to start
					//this is to increase the possibility of the job
					//cancel being effective.
					//Note the job is not guaranteed to finish cleanly if you 
					//call it this way.
					try {
						job.getSync().wait();
					}catch (InterruptedException e) {
						interrupted=true;
					}
				}
				
				// The interrupt is put back only after the wait ends, so it cannot break the loop.
				if (interrupted) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	
	/**
	 * This method is used to indicate the job must be cancelled but not waited for.
	 * In addition, this method does not fail even if the job manager does not allow
	 * the scheduling of jobs or the job manager is suspended.
	 */
	public void cancelNoJoin() {
		// Same two paths as cancel(), but it never blocks and never throws for a failed executor
		// task.
		if (wasSuspendend) {
			//we started the job from the executor, so we only signal the 
			//cancellation through the monitor. 
			if (!runningJob.isCancelled()) {
				if(!runningJob.isDone()) {
					cancelationMonitor.setCanceled(true);					
				}
			}
		} else {
			job.cancel();
		}		
		
	}
}
