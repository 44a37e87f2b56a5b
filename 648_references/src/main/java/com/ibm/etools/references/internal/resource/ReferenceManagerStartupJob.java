/*
 * Initializes the workspace reference manager. execute() marks the job started and wakes waiters
 * on SYNC, then runs doExecute. doExecute holds the workspace root rule while doInit registers the
 * save participant and either forces a full index rebuild or replays changes saved from the
 * previous session. On an OK result the manager is marked initialized and its queue started. The
 * finally block marks the job finished and wakes waiters again, such as JobRunner.waitForJobStart.
 */
package com.ibm.etools.references.internal.resource;

import com.ibm.etools.references.internal.Activator;
import com.ibm.etools.references.internal.management.IRunnableJob;
import com.ibm.etools.references.internal.management.InternalReferenceManager;
import com.ibm.etools.references.internal.management.ReferenceStatus;
import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;

import org.eclipse.core.resources.ISaveParticipant;
import org.eclipse.core.resources.ISavedState;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;

// initialize the reference manager for the workspace
public class ReferenceManagerStartupJob extends Job implements IRunnableJob {

	private volatile boolean started = false;

	private volatile boolean finished = false;

	private volatile boolean userInitiated;
	
	/**
	 * Monitor notified at both start and end of execute; waiters must loop on
	 * isStarted()/isFinished() since either notify can wake them.
	 */
	private final Object SYNC = new Object();
	
	private final ISchedulingRule myrule;

	private final boolean fullAnalysis;

	private final ISaveParticipant saver;

	public ReferenceManagerStartupJob(final InternalReferenceManager manager, final boolean fullAnalysis,
			final ISaveParticipant saver) {
		super(Messages.errorMsg_startup_init);
		this.fullAnalysis = fullAnalysis;
		this.saver = saver;
		// INTERACTIVE priority lets the job manager run it ahead of longer background jobs.
		super.setPriority(Job.INTERACTIVE);
		// The workspace root rule conflicts with every resource rule, so no other
		// workspace-modifying job runs while initialization holds it.
		myrule = ResourcesPlugin.getWorkspace().getRoot();		
	}

	@Override
	public boolean isStarted() {
		return started;
	}

	/**
	 * Returns the finished.
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public IStatus run(IProgressMonitor monitor) {
		return execute(monitor);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.Job#belongsTo(java.lang.Object)
	 */
	@Override
	public boolean belongsTo(final Object family) {
		// Grouping under ReferenceManager.class lets family-based cancel or join calls on the job
		// manager include this job.
		if (family == ReferenceManager.class) {
			return true;
		}
		return false;
	}

	public IStatus execute(IProgressMonitor monitor) {
		// Set before notifying so a woken waiter sees started as true.
		started = true;
		finished = false;		
		synchronized(SYNC) {
			SYNC.notifyAll();
		}
		try {
			final IStatus status = doExecute(monitor);
			if (status.isOK()) {
				final ReferenceManager iRef = ReferenceManager.getReferenceManager();
				iRef.setInitialized();
				iRef.startQueue();
			}
		} catch (ReferenceException e) {
			return e.getStatus();
		} finally {
			// started goes back to false on exit, so waiters leave their loop through finished
			// instead.
			started = false;
			finished = true;
			synchronized(SYNC) {
				SYNC.notifyAll();
			}
		}
		return Status.CANCEL_STATUS;
	}

	/**
	 * doExecute
	 * @param monitor
	 * @return
	 * @throws ReferenceException
	 */
	private IStatus doExecute(IProgressMonitor monitor) throws ReferenceException {
		// 100 units split as 10 for acquiring the rule and 90 for initialization.
		final SubMonitor mon = SubMonitor.convert(monitor, Messages.errorMsg_ReferenceManagerStartupJob_ProcessingLinksChangesWhileInactive, 100);
		try {
			try {

				Job.getJobManager().beginRule(myrule, mon.newChild(10));
				// Skips the workspace work when the manager is already initialized, but startup
				// listeners still fire.
				if (!ReferenceManager.getReferenceManager().isInitialized()) {
					doInit(fullAnalysis, mon.newChild(90));
				}
			} catch(final OperationCanceledException e) {
				return Status.CANCEL_STATUS;
			} catch(final CoreException e) {
				return e.getStatus();
			}
			finally {
				Job.getJobManager().endRule(myrule);
			}
		} catch (Exception e) {
			// Wraps any other failure, including one raised while ending the rule, as an ERROR
			// status with code 119.
			throw new ReferenceException(new ReferenceStatus(IStatus.ERROR, 119, null, e));
		}
		if (monitor != null) {
			monitor.done();
		}
		// Only reached after the rule is released and no cancel or error status was returned.
		LifecycleListeners.fireStartup();
		return Status.OK_STATUS;
	}

	private void doInit(final boolean fullAnalysis, IProgressMonitor monitor) throws Exception {
		final IWorkspace ws = ResourcesPlugin.getWorkspace();
				
		// The returned saved state comes from the previous session and is null when none exists.
		final ISavedState ss = ws.addSaveParticipant(Activator.INSTANCE, saver);
		if (fullAnalysis) {
			// Dropping the saved tree means no delta is kept; the rebuild replaces it unless the
			// manager is suspended.
			ws.forgetSavedTree("com.ibm.etools.references"); //$NON-NLS-1$
			if (!ReferenceManager.getReferenceManager().isSuspended()) {
				ReferenceManager.getReferenceManager().requestRebuildIndex(monitor);
			}
		} else if (ss != null) {
			// Feeds changes made since the last save into the listener, updating references
			// incrementally instead of rebuilding.
			ss.processResourceChangeEvents(new SavedResourceChangeListener(monitor));
		}
	}

	public void setUserInitiated(final boolean userInitiated) {
		this.userInitiated = userInitiated;
	}
	
	public boolean isUserInitiated() {
		return userInitiated;
	}

	@Override
	public Object getSync() {
		return SYNC;
	}

	public ISchedulingRule getMyRule() {
		return myrule;
	}

}
