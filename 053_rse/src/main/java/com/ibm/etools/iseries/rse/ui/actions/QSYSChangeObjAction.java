/*
 * Runs the host change-object command for one selected host object. run() takes the first
 * selection, finds the object's host through its remote object context, and schedules a UIJob. The
 * job builds a command handler on that host's command subsystem and calls changeObject, then sets
 * its done flag. run() waits on that flag when called on the UI thread, or joins the job
 * otherwise. The processCmdLineParm value fixed at construction is passed to changeObject on every
 * run. run(QSYSHostObject) does the same work directly on the calling thread, without a job.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.services.qsys.objects.QSYSHostObject;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.progress.UIJob;

public class QSYSChangeObjAction extends QSYSSystemBaseAction implements
		IIBMiConstants {
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved.";
	/**
	 * Fixed at construction: false for the one-argument constructor, otherwise the value given.
	 */
	private boolean processCmdLineParm = false; 
	/**
	 * A UIJob, so changeObject and any message dialog run on the UI thread.
	 */
	protected class ChangeObjectJob extends UIJob {

		private IHost host;
		private QSYSHostObject hostObject;
		/**
		 * Becomes true at the end of runInUIThread; the polling loop in run() reads it.
		 */
		private boolean done;
		private boolean processCmdLineParm;

		public ChangeObjectJob(IHost host, QSYSHostObject hostObject, boolean processCmdLineParm) {
			super(IBMiUIResources.RESID_ACTION_NFS_CHANGE_OBJ_TOOLTIP);
			this.host = host;
			this.hostObject = hostObject;
			this.processCmdLineParm = processCmdLineParm;
			done = false;
		}

		public IStatus runInUIThread(IProgressMonitor arg0) {
			QSYSNfsCommandHandler nch = new QSYSNfsCommandHandler(getShell(), true,
					true);
			nch.setCommandSubSystem(IBMiConnection.getConnection(host)
					.getCommandSubSystem());

			// A positive result means the handler holds a message to show; other results are
			// silent.
			if (nch.changeObject(hostObject, processCmdLineParm) > 0) {
				nch.getReturnMsg().displaySystemMessage(shell);
			}
			done = true;
			return Status.OK_STATUS;			
			
		}

		public boolean isDone() {
			return done;
		}
	}

	/**
	 * Constructor for ChangeObjectAction.
	 */
	public QSYSChangeObjAction(Shell shell) {
		this(shell, false);
	}
	
	/**
	 * Constructor for ChangeObjectAction.
	 */
	
	public QSYSChangeObjAction(Shell shell, boolean processCmdLineParm) {
		super(IBMiUIResources.RESID_ACTION_NFS_CHANGE_OBJ_LABEL,
				IBMiUIResources.RESID_ACTION_NFS_CHANGE_OBJ_TOOLTIP,
				(ImageDescriptor) null, shell);
		// Only one object can be changed at a time, which matches run() reading only the first
		// selection.
		allowOnMultipleSelection(false);
		setContextMenuGroup("group.adapters");
		this.processCmdLineParm = processCmdLineParm;
		setHelp("com.ibm.etools.iseries.rse.ui.changeObjectAction");
	}

	/**
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		Object input = this.getFirstSelection();
		// With nothing selected, the error is logged and the action ends quietly.
		if (input == null) {
			IBMiRSEPlugin.logError(
					"Selection is null for Change Object action", null);
			return;
		}

		// Selections of any other type do nothing; the cast below requires each QSYSHostObject
		// reaching here to implement IRemoteObjectContextProvider.
		if (input instanceof QSYSHostObject) {
			QSYSHostObject hostObject = (QSYSHostObject) input;
			IHost host = ((IRemoteObjectContextProvider) hostObject)
					.getRemoteObjectContext().getObjectSubsystem().getHost();
			ChangeObjectJob changeJob = new ChangeObjectJob(host, hostObject, processCmdLineParm);
			changeJob.schedule();
			// getCurrent is non-null only on a UI thread; the job also needs that thread, so join
			// there would block it. Instead the loop dispatches pending events and sleeps 100 ms
			// between checks of isDone.
			Display display = Display.getCurrent();

			// Check and wait
			if (display != null) {
				while (!changeJob.isDone()) {
					while (display.readAndDispatch());
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
				}
			} else {
				try {
					// Off the UI thread, join blocks until the job ends; an interrupt is logged as
					// a cancel of that object.
					changeJob.join();
				} catch (InterruptedException e) {
					IBMiRSEPlugin.logInfo("Change object " + hostObject.getName() + " canceled");
				}
			}
		}

	}

	/**
	 * Synchronous version of the job body for a caller that already has the object; it uses the
	 * action's shell field.
	 */
	public void run(QSYSHostObject hostObject) {
		QSYSNfsCommandHandler nch = new QSYSNfsCommandHandler(shell, true, true);
		IHost host = ((IRemoteObjectContextProvider) hostObject)
				.getRemoteObjectContext().getObjectSubsystem().getHost();
		nch.setCommandSubSystem(IBMiConnection.getConnection(host)
				.getCommandSubSystem());
		if (nch.changeObject(hostObject, processCmdLineParm) > 0) {
			nch.getReturnMsg().displaySystemMessage(shell);
		}
	}
}
