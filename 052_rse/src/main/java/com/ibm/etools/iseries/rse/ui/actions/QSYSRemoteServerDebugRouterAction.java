package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.swt.widgets.Shell;

/**
 * Starts or ends the debug server's router (job QB5ROUTER in QSYSWRK), like the SSH daemon action.
 * Written for this build: the subsystem configuration adapters create it.
 */
public class QSYSRemoteServerDebugRouterAction extends QSYSBaseRemoteServerAction
{
	public QSYSRemoteServerDebugRouterAction(Shell shell) {
		super(IBMiUIResources.RESID_COMMUNICATIONS_DBGROUTER_LABEL, IBMiUIResources.RESID_COMMUNICATIONS_DBGROUTER_TOOLTIP, shell);
	}

	protected String getStartServerCommand() { return "STRDBGSVR"; } //$NON-NLS-1$
	protected String getStopServerCommand() { return "ENDDBGSVR"; } //$NON-NLS-1$
	protected String getJobName() { return "QB5ROUTER"; } //$NON-NLS-1$
	protected String getJobSubSystem() { return "QSYSWRK"; } //$NON-NLS-1$
}
