/*
 * Checks, in a background user job, whether each application deployed on the selected server still
 * matches the server's copy, and records the outcome on the server behaviour. selectionChanged
 * keeps a single started IServer that has modules and enables the action; run builds a Job that
 * loads the IWDServerBehaviour adapter, asks IWDSyncCheckUtil for one result per module and marks
 * each module as changed, unchanged or removed. The job repeats the started and has-modules test,
 * since the server can change between selection and running.
 */
package com.ibm.etools.iwd.ui.internal.server.actions;

import com.ibm.etools.iwd.core.internal.common.IWDSyncResult;
import com.ibm.etools.iwd.core.internal.common.IWDVAPSyncResult;
import com.ibm.etools.iwd.core.internal.server.IWDServerBehaviour;
import com.ibm.etools.iwd.core.internal.util.IWDSyncCheckUtil;
import com.ibm.etools.iwd.ui.internal.messages.Messages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;

public class CheckApplicationsSynchronizationAction implements IActionDelegate {
	/**
	 * Server from the last selectionChanged call; the job reads this field when it runs, so a
	 * selection of one IServer must come first.
	 */
	private IServer server_;

	public CheckApplicationsSynchronizationAction() {
	}

	public void run(IAction action) {
		Job syncJob = new Job(NLS.bind(Messages.CheckApplicationsSynchronizationAction_APP_SYNC_CHECK_JOB_NAME, server_.getName())) {
			protected IStatus run(IProgressMonitor monitor) {
				if (monitor.isCanceled())
					return Status.CANCEL_STATUS;
				
				// Four units in all: one after the adapter is loaded, two given to the
				// synchronization check through the sub-monitor, and one after the module flags
				// are updated.
				int numFileAccesses = 4;
				monitor.beginTask("", numFileAccesses);
				
				IModule[] modules = server_.getModules();
				
				IWDServerBehaviour behaviour = null;
				Object wd = server_.loadAdapter(IWDServerBehaviour.class, monitor);
				if (wd instanceof IWDServerBehaviour)
					behaviour = (IWDServerBehaviour)wd;
				
				if (monitor.isCanceled()) {
					monitor.done();
					return Status.CANCEL_STATUS;
				}
				monitor.worked(1);
				// don't bother updating server state if the server is
				// not started, there are no modules, or the server behaviour 
				// cannot be obtained
				if (server_.getServerState() != IServer.STATE_STARTED ||
					modules == null || modules.length <= 0 ||
					behaviour == null)
				{
					monitor.done();
					return Status.OK_STATUS;
				}
				
				try {
					// Results are read by module index, so entry i must describe modules[i] and
					// the array must be at least as long as modules.
					IWDVAPSyncResult res[] = IWDSyncCheckUtil.checkServerApplicationsSynchronization(server_, true, new SubProgressMonitor(monitor, 2, 4));
					monitor.subTask(Messages.CheckApplicationsSynchronizationAction_UPDATING_SERVER_STATE);
					for (int i=0;i<modules.length;i++) {
						// A missing or unknown result leaves that module untouched; a removed
						// application is marked removed, and any other status sets the
						// incoming-changes flag to true only for SYNC_STATUS_IS_CHANGED and to
						// false otherwise.
						if (res[i] != null && res[i].getStatus() != IWDSyncResult.SYNC_STATUS_UNKNOWN) {
							int syncStatus = res[i].getStatus();
							if (syncStatus != IWDSyncResult.SYNC_STATUS_IS_REMOVED)
								behaviour.setApplicationHasIncomingChangesFromServer(new IModule[] {modules[i]}, (syncStatus == IWDSyncResult.SYNC_STATUS_IS_CHANGED));
							else
								behaviour.setApplicationRemovedFromServer(new IModule[] {modules[i]});
						}
					}
					monitor.worked(1);
					monitor.done();
					return Status.OK_STATUS;
				} catch (Exception e) {
					// Any failure in the check or in the updates ends the job with an error status
					// that carries the exception.
					return new Status(Status.ERROR, "com.ibm.etools.iwd.ui", Messages.CheckApplicationsSynchronizationAction_MSG_CANNOT_GET_TIMESTAMPS_FROM_SERVER, e);
				}
			}
		};

		syncJob.setUser(true);
		syncJob.schedule();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		action.setEnabled(false);
		
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection 
				&& ((IStructuredSelection) selection).size() == 1) {
			Object o = ((IStructuredSelection) selection).getFirstElement();
			if (o instanceof IServer) {
				server_ = (IServer)o;
				// Enabled only for one started server with at least one module, the same test the
				// job repeats; server_ is still stored when the action stays disabled.
				if (server_.getServerState() == IServer.STATE_STARTED && server_.getModules() != null && server_.getModules().length > 0 )
					action.setEnabled(true);
			}
		}
	}
}
