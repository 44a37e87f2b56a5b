/*
 * Lets a subclass toggle one host server. run resolves the IBM i connection of the selected
 * subsystem, asks isServerActive whether the server's job is running, and picks the stop or the
 * start command from the answer. The user must confirm the chosen command before conn.runCommand
 * sends it, and the first returned message, if any, is then shown. Subclasses supply only the two
 * commands and the job and subsystem names.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.comm.filters.ISeriesJobFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.api.ISeriesMessage;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Starts or ends a TCP/IP server of the host of the selected subsystem: when the server's job (named by
 * getJobName, in subsystem getJobSubSystem) is active it offers to end it, else to start it.
 */
public abstract class QSYSBaseRemoteServerAction extends SystemBaseAction
{
	public QSYSBaseRemoteServerAction(String label, String tooltip, Shell shell)
	{
		super(label, tooltip, shell);
	}

	protected abstract String getStartServerCommand();

	protected abstract String getStopServerCommand();

	protected abstract String getJobName();

	protected abstract String getJobSubSystem();

	/** Whether an active job of the server's name runs in the server's subsystem. */
	protected boolean isServerActive(IBMiConnection conn) throws Exception
	{
		ISeriesJobFilterString filter = new ISeriesJobFilterString();
		filter.setName(getJobName());
		filter.setActiveStatus();
		IQSYSJob[] jobs = conn.listJobs(filter, new NullProgressMonitor());
		// A null job list counts as no active job, so the action then offers to start the server.
		for (int i = 0; jobs != null && i < jobs.length; i++)
		{
			String sbs = jobs[i].getSubsystem();
			// The subsystem may come back bare or library-qualified, so both forms match. With
			// getJobSubSystem QSYSWRK, "QSYSWRK" and "QSYS/QSYSWRK" both count, while "QSYSWRK2"
			// does not.
			if (sbs != null && (sbs.trim().equals(getJobSubSystem()) || sbs.trim().endsWith("/" + getJobSubSystem()))) //$NON-NLS-1$
				return true;
		}
		return false;
	}

	public void run()
	{
		Object first = getFirstSelection();
		if (!(first instanceof ISubSystem))
			return;
		IBMiConnection conn = IBMiConnection.getConnection(((ISubSystem) first).getHost());
		if (conn == null)
			return;
		try
		{
			boolean active = isServerActive(conn);
			String cmd = active ? getStopServerCommand() : getStartServerCommand();
			String question = NLS.bind(active ? IBMiUIResources.RESID_REMOTESERVER_END_CONFIRM : IBMiUIResources.RESID_REMOTESERVER_START_CONFIRM, getText(), cmd);
			if (!MessageDialog.openQuestion(getShell(), getText(), question))
				return;
			ISeriesMessage[] msgs = conn.runCommand(cmd);
			if (msgs != null && msgs.length > 0)
				msgs[0].displaySystemMessage(getShell());
		}
		catch (Exception e)
		{
			// Any failure, including one while listing the jobs, ends in an error dialog with the
			// exception's message, and no command is run after it.
			MessageDialog.openError(getShell(), getText(), e.getMessage());
		}
	}
}
