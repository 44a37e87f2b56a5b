/*
 * Runs a batch of CreateIndexJob children as one job and reports a combined outcome. addJob must
 * be called before this job is scheduled. It makes each child a system job, registers this job as
 * its listener and links the child back to it. run schedules every child, waits on the job family
 * keyed by this job, and builds the result from errors that done collected by container path. done
 * cancels the whole batch when a child reports the connection message, and otherwise updates the
 * task name with the paths still pending.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.etools.remote.search.Activator;
import com.ibm.etools.remote.search.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.progress.IProgressConstants;

/**
 * Job to run multiple index creations
 * 
 */
public class CreateMultipleIndexJob extends Job implements IJobChangeListener {
	/**
	 * Up to this many errors are listed in the returned message. When this many or fewer jobs
	 * remain, their paths are shown in the task name.
	 */
	private static final int MAX_ERRORS_DISPLAY = 5;
	/**
	 * Non-null only while run is active; done checks for null before using it.
	 */
	private SubMonitor _monitor;
	/**
	 * Pending child jobs. Entries are removed as jobs finish, and access is synchronized because
	 * done is called from other threads.
	 */
	private List _jobList = new ArrayList();
	/**
	 * Maps a child's container path to any result that is not the shared OK or CANCEL status
	 * instance.
	 */
	private HashMap _errorMap = new HashMap();
	/**
	 * Set when a child reports the connection message, so the cancelled run shows that message as
	 * its task name.
	 */
	private boolean _connectionLost = false;

	/**
	 * Opens the workbench error log view; it is attached only when there are too many errors to
	 * list.
	 */
	class ErrorAction extends Action {
		public void run() {
			try {
				Workbench.getInstance().getActiveWorkbenchWindow().getActivePage()
						.showView("org.eclipse.pde.runtime.LogView");
			} catch (PartInitException e) {
				Activator.logError("Unknown issue switching to the error log view", e);
			}
		}
	}
	
	public CreateMultipleIndexJob(String name) {
		super(name);
		// Keeps the finished job in the progress view so its result and any error action stay
		// visible.
		setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.jobs.InternalJob#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected IStatus run(IProgressMonitor monitor) {

		// set up primary monitor
		int size = _jobList.size();
		// One unit for scheduling, one per child for the join, and one for finishing; for example,
		// 3 children give 5 units.
		_monitor = SubMonitor.convert(monitor, size + 2);
		_monitor.setTaskName(NLS.bind(Messages.IndexJob_1, size));

		// start jobs
		synchronized (_jobList) {
			for (Iterator i = _jobList.iterator(); i.hasNext();) {
				Job j = (Job) i.next();
				j.schedule();
			}
		}
		int numErrors = 0;
		_monitor.worked(1);
		try {
			// Blocks until the family finishes; cancelling the batch surfaces as
			// OperationCanceledException.
			getJobManager().join(this, _monitor.newChild(size));
		} catch (OperationCanceledException e) {
			_monitor.done();
			_monitor = null;
			// Cancels every remaining job in this job's family.
			getJobManager().cancel(this);
			if (_connectionLost) {
				monitor.setTaskName(Messages.IndexJob_Connection);
			} else {
				monitor.setTaskName("");
			}
			return Status.CANCEL_STATUS;
		} catch (InterruptedException e) {
			_monitor.done();
			_monitor = null;
			getJobManager().cancel(this);
			monitor.setTaskName("");
			// this parent job will not be interrupted, so this is not expected
			Activator.logError("Unexpected interruption error indexing " + this.getName(), e);
			return Status.CANCEL_STATUS;
		}
		_monitor.worked(1);
		_monitor = null;
		monitor.setTaskName("");
		monitor.done();

		// see if anything went wrong
		numErrors = _errorMap.keySet().size();
		if (numErrors == 0) {
			return Status.OK_STATUS;
		}

		// at least one index job reported a problem; show the messages
		// when there are few of them, otherwise log them
		boolean infoOnly = true;
		StringBuilder result = new StringBuilder();
		for (Iterator i = _errorMap.keySet().iterator(); i.hasNext();) {
			String key = (String) i.next();
			int rc = ((IStatus) _errorMap.get(key)).getCode();
			// Stays true only if every collected status has the INFO code.
			infoOnly &= (rc == IStatus.INFO);

			if (numErrors <= MAX_ERRORS_DISPLAY) {
				result.append('\n').append(key).append(":") //$NON-NLS-1$
						.append(((IStatus) _errorMap.get(key)).getMessage());
			}
			else {
				// we won't actually display the errors but still log the
				// error
				if (rc == IStatus.CANCEL) {				
					// With more than five errors, any cancel code ends the run at once, and later
					// entries are not logged.
					return Status.CANCEL_STATUS;
				}
				
				if (rc == IStatus.INFO) {				
					Activator.logCustomInfo(key + ": " + ((IStatus) _errorMap.get(key)).getMessage()); //$NON-NLS-1$
				}
				else {
					Activator.logCustomError(key + ": " + ((IStatus) _errorMap.get(key)).getMessage()); //$NON-NLS-1$
				}
			}
		}

		// return the status describing the collected problems
		if (numErrors <= MAX_ERRORS_DISPLAY) {
			String msg = Messages.IndexJob_2 + result.toString();
			if (infoOnly) {
				return new Status(IStatus.INFO, "com.ibm.etools.remote.search", msg);
			}

			// INFO severity carrying the ERROR code distinguishes real errors from info-only
			// results.
			return new Status(IStatus.INFO, "com.ibm.etools.remote.search", IStatus.ERROR, msg, null);
		}

		setProperty(IProgressConstants.ACTION_PROPERTY, new ErrorAction());
		
		if (infoOnly) {
			return new Status(IStatus.INFO, "com.ibm.etools.remote.search", IStatus.ERROR, Messages.IndexJob_5, null);
		}
		else {
			return new Status(IStatus.INFO, "com.ibm.etools.remote.search", IStatus.ERROR, Messages.IndexJob_3, null);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#aboutToRun(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void aboutToRun(IJobChangeEvent arg0) {
		// Clears the blocked indication on the parent's progress when a child starts.
		_monitor.clearBlocked();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#awake(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void awake(IJobChangeEvent arg0) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#done(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void done(IJobChangeEvent event) {
		IStatus result = event.getResult();
		// A child signals a lost connection through this exact message text.
		if (result.getMessage().equals(Messages.IndexJob_Connection)) {
			// stop the whole world if there is a connection issue
			_connectionLost = true;
			cancel();
		}
		else {
			// success/failure logging
			if (result != Status.OK_STATUS && result != Status.CANCEL_STATUS) {
				CreateIndexJob j = (CreateIndexJob) event.getJob();
				_errorMap.put(j._container.getPath(), result);
			}
			
			// mark completion
			if (_monitor != null && !_monitor.isCanceled()) {
				synchronized (_jobList) {
					_jobList.remove(event.getJob());
					// Example: with 7 children, once 2 have finished the remaining 5 paths appear
					// in the task name.
					if (_jobList.size() <= MAX_ERRORS_DISPLAY) {
						StringBuilder list = new StringBuilder();
						for (Iterator i = _jobList.iterator(); i.hasNext();) {
							Job j = (Job) i.next();
							list.append(' ');
							list.append(((CreateIndexJob) j)._container.getPath());
						}
						if (list.length() > 0) {
							_monitor.setTaskName(Messages.IndexJob_4 + list);
						}
					}
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#running(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void running(IJobChangeEvent arg0) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#scheduled(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void scheduled(IJobChangeEvent arg0) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#sleeping(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void sleeping(IJobChangeEvent arg0) {
	}

	public void addJob(CreateIndexJob job) {
		_jobList.add(job);
		// System children stay out of the progress view individually; only this parent reports
		// progress.
		job.setSystem(true);
		job.addJobChangeListener(this);
		job.setMultipleIndexJob(this);
	}
}
