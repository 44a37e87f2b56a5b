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
 * Runs a batch of CreateIndexJob sub-jobs, waits for all of them and merges their failures into
 * one status. Sub-jobs must be added with addJob before this job is scheduled.
 */
public class CreateMultipleIndexJob extends Job implements IJobChangeListener {

	/**
	 * Max number of errors to individually display
	 */
	private static final int MAX_ERRORS_DISPLAY = 5;
	
	/**
	 * Progress monitor
	 */
	private SubMonitor _monitor;
	
	/**
	 * Job list
	 */
	private List<Job> _jobList = new ArrayList<Job>();

	/**
	 * Error messages map
	 */
	private HashMap<String, IStatus> _errorMap = new HashMap<String, IStatus>();
	
	/**
	 * Flag to record if the connection was lost while an index job was running
	 */
	private boolean _connectionLost = false;

	/**
	 * @param name
	 */
	public CreateMultipleIndexJob(String name) {
		super(name);
		setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.internal.jobs.InternalJob#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected IStatus run(IProgressMonitor monitor) {

		int size = _jobList.size();

		// Two extra units: one after scheduling the sub-jobs and one after they have all finished;
		// the join gets one unit per sub-job, so 3 sub-jobs give 5 units.
		_monitor = SubMonitor.convert(monitor, size + 2);
		_monitor.setTaskName(NLS.bind(Messages.IndexJob_1, size));
		
		// Locked because done() removes finished sub-jobs from the same list while this loop may
		// still be scheduling.
		synchronized (_jobList) {
			for (Job j : _jobList) {
				/*
				 * schedule all the jobs
				 */
				j.schedule();
			}
		}
		_monitor.worked(1);
		
		try 
		{
			/*
			 * wait for all the jobs to complete, canceling all of
			 * the below jobs if canceled
			 */
			getJobManager().join(this, _monitor.newChild(size));
		}
		catch (OperationCanceledException e)
		{
			_monitor.done();
			// Cleared so listener callbacks arriving after the join stop reporting to a monitor
			// that is done.
			_monitor = null;
			// Cancels every sub-job still in this family so none keeps running after the parent
			// stops.
			getJobManager().cancel(this);
			if (_connectionLost)
			{
				monitor.setTaskName(Messages.IndexJob_Connection);
			}
			else
			{
				monitor.setTaskName("");
			}
			return Status.CANCEL_STATUS;
		}
		catch (InterruptedException e) 
		{
			// not expected, but log it
			_monitor.done();
			_monitor = null;
			getJobManager().cancel(this);
			monitor.setTaskName("");
			Activator.logError(
					"Unexpected interruption error indexing " + getName(), e); //$NON-NLS-1$
			return Status.CANCEL_STATUS;
		}
		_monitor.worked(1);
		_monitor = null;
		monitor.setTaskName(""); //$NON-NLS-1$
		monitor.done();

		/*
		 * figure out the overall return code
		 */
        int numErrors = _errorMap.keySet().size();
        if (numErrors == 0)
            return Status.OK_STATUS;
        boolean infoOnly = true;
        StringBuilder result = new StringBuilder();
        for (Iterator<String> i = _errorMap.keySet().iterator(); i
        .hasNext();)
        {
            String key = (String) i.next();
            
            /*
             * if a large number of errors was encountered, we
             *  don't want to report all of them, but if we only
             * found small number then give the summary
             * (up to MAX_ERRORS_DISPLAY) of what went wrong
             */

            int rc = _errorMap.get(key).getCode();
            // The result counts as info only if every collected status has code INFO.
            infoOnly &= rc == IStatus.INFO;
            
            // With 5 or fewer failures they are listed in the returned message; with more they go
            // to the error log and the user gets an action to open the log view.
            if (numErrors <= MAX_ERRORS_DISPLAY)
            {
                result.append('\n');
                result.append(key);
                result.append(":");
                result.append(_errorMap.get(key).getMessage()); //$NON-NLS-1$
            }
            else
            {
            	if (rc == IStatus.INFO)
            		Activator.logCustomInfo(key + ": " + _errorMap.get(key).getMessage());
            	else
            		Activator.logCustomError(key + ": " + _errorMap.get(key).getMessage());
            }
        }
        if (numErrors <= MAX_ERRORS_DISPLAY)
        {
	        String msg = Messages.IndexJob_2 + result.toString();
	        
	        if (infoOnly)
	        {
		        return new Status(IStatus.INFO, "com.ibm.etools.remote.search", msg);
	        }
		    // Severity stays INFO in every case; the code 4 only marks that at least one failure
		    // was not info.
		    return new Status(IStatus.INFO, "com.ibm.etools.remote.search", 4, msg, null); 
        } 
        else
        {
            setProperty(IProgressConstants.ACTION_PROPERTY, new ErrorAction());
            if (infoOnly)
            {
            	return new Status(IStatus.INFO, "com.ibm.etools.remote.search", 4, Messages.IndexJob_5, null);
            }
            return new Status(IStatus.INFO, "com.ibm.etools.remote.search", 4, Messages.IndexJob_4, null);
        }
	}
	
	class ErrorAction extends Action
	{
		public void run()
		{
			try
			{
				Workbench.getInstance().getActiveWorkbenchWindow().getActivePage().showView("org.eclipse.pde.runtime.LogView"); //$NON-NLS-1$
			}
			catch (PartInitException e)
			{
				Activator.logError("Unknown issue switching to the error log view", e); //$NON-NLS-1$
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#aboutToRun(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void aboutToRun(IJobChangeEvent event) {
		// Called on the sub-jobs' threads; _monitor is null once run() has finished or been
		// cancelled.
		_monitor.clearBlocked();
	}


	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#awake(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void awake(IJobChangeEvent event) {
		// not used
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#done(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void done(IJobChangeEvent event) {
	    IStatus result = event.getResult();
	    
	    /*
	     * a lost connection in any sub-job cancels the whole indexing run
	     */
	    if (result.getMessage().equals(Messages.IndexJob_Connection))
	    {
	    	_connectionLost = true;
	    	cancel();
	    }
	    else
	    {
			if (result != Status.OK_STATUS && result != Status.CANCEL_STATUS)
			{
				/*
				 * collect the failure message for the sub-job
				 */
			    CreateIndexJob j = (CreateIndexJob) event.getJob();
			    // Keyed by container path, so two sub-jobs on the same path keep only the later
			    // status.
			    _errorMap.put(j._container.getPath(), result);
			}
			if (_monitor != null && !_monitor.isCanceled())
			{
				synchronized (_jobList) {
					_jobList.remove(event.getJob());
					// The remaining paths are shown in the task name only once 5 or fewer sub-jobs
					// are left.
					if (_jobList.size() <= MAX_ERRORS_DISPLAY){
						StringBuilder list = new StringBuilder();
						for (Job j : _jobList) {
							list.append(' ');
							list.append(((CreateIndexJob)j)._container.getPath());
						}
						if (list.length() > 0)
							_monitor.setTaskName(Messages.IndexJob_4+list);
					}
				}
			}
	    }
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#running(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void running(IJobChangeEvent event) {
		// not used		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#scheduled(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void scheduled(IJobChangeEvent event) {
		// not used	
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#sleeping(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void sleeping(IJobChangeEvent event) {
		// not used
	}

	public void addJob(CreateIndexJob job)
	{
		_jobList.add(job);
		// Sub-jobs are marked system so only this parent job appears in the progress view.
		job.setSystem(true);
		job.addJobChangeListener(this);
		job.setMultipleIndexJob(this);
	}
}
