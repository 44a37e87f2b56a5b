/*
 * Runs one of three actions on the selected sync infos, chosen by kind. MERGE stores each remote's
 * bytes as the synchronizer's base. PUSH and PULL build a PushJob or PullJob over the selected
 * resources and run it directly in this operation's monitor. If confirm is set, shouldRun asks the
 * user first. A cancelled job becomes an InterruptedException; a failed job or merge becomes an
 * InvocationTargetException wrapping a CoreException.
 */
package com.ibm.etools.pushable.ui.sync;

import com.ibm.etools.pushable.sync.PushableSubscriber;
import com.ibm.etools.pushable.ui.Activator;
import com.ibm.etools.pushable.ui.internal.PushableUINLS;
import com.ibm.etools.pushable.ui.jobs.PullJob;
import com.ibm.etools.pushable.ui.jobs.PushJob;
import com.ibm.etools.pushable.ui.jobs.PushableJob;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.compare.structuremergeviewer.IDiffElement;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.team.core.TeamException;
import org.eclipse.team.core.synchronize.SyncInfo;
import org.eclipse.team.ui.synchronize.ISynchronizePageConfiguration;
import org.eclipse.team.ui.synchronize.SynchronizeModelOperation;

/**
 * What the synchronize page's actions do with the selected changes: push them (PushJob), copy the
 * remote contents over the local files (PullJob), or mark conflicts as merged (the remote version
 * becomes the base, so the local file is an outgoing change). Overriding a conflict asks first.
 */
class PushableSyncOperation extends SynchronizeModelOperation {

	/**
	 * The values passed in by the shown actions. In run, any kind that is neither MERGE nor PUSH
	 * is handled as a pull.
	 */
	static final int PUSH = 0;
	static final int PULL = 1;
	static final int MERGE = 2;

	private final int kind;
	private final boolean confirm;

	PushableSyncOperation(ISynchronizePageConfiguration configuration, IDiffElement[] elements, int kind,
			boolean confirm) {
		super(configuration, elements);
		this.kind = kind;
		this.confirm = confirm;
	}

	/**
	 * A false result stops the operation before run is called.
	 */
	protected boolean shouldRun() {
		if (!confirm)
			return true;
		// Overriding replaces the other side's changes, so the user confirms first.
		return MessageDialog.openConfirm(getShell(), PushableUINLS.Dlg_Overwrite_confirm, PushableUINLS.WARN_OVERWRITE);
	}

	/**
	 * Lets the operation run as a background job named by getJobName.
	 */
	protected boolean canRunAsJob() {
		return true;
	}

	protected String getJobName() {
		switch (kind) {
		case PUSH:
			return PushableUINLS.Job_Push_Title;
		case PULL:
			return PushableUINLS.Job_Pull_Title;
		default:
			return PushableUINLS.Job_Marked_as_Merged;
		}
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		if (kind == MERGE) {
			markAsMerged(monitor);
			return;
		}
		// Resources of the sync infos that passed the action's filter.
		PushableJob job = kind == PUSH ? (PushableJob) new PushJob(PushableUINLS.Job_Push_Title, getSyncInfoSet().getResources())
				: new PullJob(PushableUINLS.Job_Pull_Title, getSyncInfoSet().getResources());
		// The job is run directly, not scheduled, so its work and progress happen in this
		// operation.
		IStatus status = job.run(monitor);
		// Cancellation is reported as InterruptedException and not as an error.
		if (status.matches(IStatus.CANCEL))
			throw new InterruptedException();
		// Any severity other than OK, including a warning, is reported as a failure under a push
		// or pull error heading.
		if (!status.isOK()) {
			MultiStatus error = new MultiStatus(Activator.PLUGIN_ID, 0,
					kind == PUSH ? PushableUINLS.ERROR_PUSH : PushableUINLS.ERROR_PULL_ERROR, null);
			error.add(status);
			throw new InvocationTargetException(new CoreException(error));
		}
	}

	private void markAsMerged(IProgressMonitor monitor) throws InvocationTargetException {
		SyncInfo[] infos = getSyncInfoSet().getSyncInfos();
		monitor.beginTask(PushableUINLS.Job_Marked_as_Merged, infos.length);
		try {
			for (SyncInfo info : infos) {
				// With no remote version there is no base to store, so the change is skipped.
				if (info.getRemote() == null)
					continue;
				// The remote contents become the base. The local file then differs from the base
				// while the remote matches it, so the change is seen as outgoing.
				PushableSubscriber.getInstance().getSynchronizer().setBaseBytes(info.getLocal(), info.getRemote().asBytes());
				monitor.worked(1);
			}
		} catch (TeamException e) {
			MultiStatus error = new MultiStatus(Activator.PLUGIN_ID, 0, PushableUINLS.ERROR_MARK_AS_MERGED, null);
			error.add(e.getStatus());
			throw new InvocationTargetException(new CoreException(error));
		} finally {
			monitor.done();
		}
	}
}
