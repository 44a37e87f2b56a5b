package com.ibm.etools.sfm.mapping.ui.util;

import com.ibm.etools.sfm.Ras;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;

/**
 * Class to support a work action to occur after a timer delay. A new timer request before the timer expires
 * will reset the delay and defer the action.</p>
 * 
 * This class uses two jobs to implement the mechanics of the timer. The notifier job waits for 
 * the specified time and then issues a notify. The waiter job waits to be notified and when notified
 * launches the runnable work action.</p>
 * 
 * When the setTimer method is invoked, each job is scheduled. The jobs are scheduled with a priority 
 * such that the waiter job is always active (running) so it is always in a position to receive the notify
 * when the delay expires. If the timer request is superceded the waiter wil once again wait for a notify.
 *
 */
public class TimerOperation {

	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
	private Integer sem = new Integer(0);
	private int ms;
	private Runnable runnable;
	private Display display;
	
	/**
	 * Constructor. The maximum length of the timer delay is specified and the runnable work action
	 * is supplied.
	 * 
	 * @param delay the max delay in millisecnds before the runnable work action will be issued.
	 * @param r runnable work action supplied by caller to be executed when timer expires.
	 */
	public TimerOperation(int delay, Runnable r) {
		ms = delay;
		runnable = r;
	}
	
	/**
	 * The timer runnable will be run on the specified display. If not set it defaults
	 * to the default UI display.
	 * 
	 * @param display the display to run the timer runnable on.
	 */
	public void setDisplay(Display display) {
		this.display = display;
	}
	
	/**
	 * Launch the timer operation using the default delay.
	 * 
	 * @throws TimerOperationException
	 */
	public void setTimer() throws TimerOperationException {
		setTimer(ms);
	}
	
	/**
	 * Launch the timer operation with a timer.
	 * 
	 * @param delay in milliseconds
	 * @throws TimerOperationException
	 */
	public void setTimer(int delay) throws TimerOperationException {
		if (runnable == null)
			throw new TimerOperationException("Timer Runnable is null");
		// Zero and negative delays are rejected; the accepted delay is stored and becomes the
		// default for setTimer().
		if (delay <= 0)
			throw new TimerOperationException("Timer delay value error");
		ms = delay;
		Job j1 = new WaiterJob();
		// Waiter gets the higher priority so it is already waiting before the notifier, with lower
		// priority, can notify.
		j1.setPriority(Job.INTERACTIVE);
		j1.schedule();
		j1 = new NotifierJob();
		j1.setPriority(Job.SHORT);
		j1.schedule();
	}
	
	/*
	 * The job that will wait and then issue a notify on the sempaphore.
	 */
	class NotifierJob extends Job {

		public NotifierJob() {
			super("");
		}
		
		protected IStatus run(IProgressMonitor monitor) {
			try {
			    // The sleep reads ms when the job runs, so a later setTimer with a new delay also
			    // changes notifiers that have not started sleeping.
			    Thread.sleep( ms );		
				synchronized(sem) {
					sem.notify();
				}
			} catch (InterruptedException e) {
				// An interrupted sleep skips the notify, so no waiter is woken by this job.
				Ras.writeMsg(4, e.getMessage(), e);
			}
		    return Status.OK_STATUS;
		}	
	}
	
	/*
	 * The Job that waits for the timer job notify.
	 */
	class WaiterJob extends Job {

		public WaiterJob() {
			super("");
		}
		
		protected IStatus run(IProgressMonitor monitor) {
			// Counts the waiters still pending for this timer; each setTimer call adds one.
			++sem;
			try {
				synchronized(sem) {
					sem.wait();
				}
			} catch (InterruptedException e) {
				// An interrupted wait still falls through to the decrement and may post the
				// runnable.
				Ras.writeMsg(4, e.getMessage(), e);
			}
			--sem;
			// Only the waiter that brings the count back to zero posts the runnable, so a burst of
			// setTimer calls ends in one action; waiters woken while others are still pending only
			// leave.
			if (sem == 0) {
				Display d = TimerOperation.this.display == null ? Display.getDefault() : TimerOperation.this.display;
				// asyncExec queues the runnable on the display's UI thread and returns without
				// waiting for it.
				d.asyncExec(runnable);
			}
			return Status.OK_STATUS;
		}	
	}
	
	/**
	 * Exception specific to the TimerOperation class exception classes.
	 *
	 */
	public class TimerOperationException extends Exception {

		public TimerOperationException(String msg) {
			super(msg);
		}
		
	}
}
