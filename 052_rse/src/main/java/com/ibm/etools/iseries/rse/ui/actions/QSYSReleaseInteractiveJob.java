package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Releases the interactive job attached to the selected subsystem's connection, so the connection's
 * commands no longer run in it. Enabled only while such a job is attached. Written for this build:
 * the subsystem configuration adapters create it.
 */
public class QSYSReleaseInteractiveJob extends SystemBaseAction
{
	public QSYSReleaseInteractiveJob(Shell shell)
	{
		super(IBMiUIResources.ACTION_RELEASE_INTERACTIVE_JOB_LABEL, IBMiUIResources.ACTION_RELEASE_INTERACTIVE_JOB_TOOLTIP, shell);
		allowOnMultipleSelection(false);
	}

	private static QSYSCommandSubSystem commandSubSystem(Object element)
	{
		if (!(element instanceof ISubSystem))
			return null;
		IBMiConnection conn = IBMiConnection.getConnection(((ISubSystem) element).getHost());
		return conn == null ? null : conn.getCommandSubSystem();
	}

	public boolean updateSelection(IStructuredSelection selection)
	{
		QSYSCommandSubSystem cmdSS = commandSubSystem(selection.getFirstElement());
		return cmdSS != null && cmdSS.isInteractiveJobAvailable();
	}

	public void run()
	{
		QSYSCommandSubSystem cmdSS = commandSubSystem(getFirstSelection());
		if (cmdSS != null)
			cmdSS.releaseInteractiveJob(true);
	}
}
