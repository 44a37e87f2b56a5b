package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.swt.widgets.Shell;

/**
 * Starts or ends the data queue host server (job QZHQSRVD in QSYSWRK), like the SSH daemon action.
 * Written for this build: the subsystem configuration adapters create it.
 */
public class QSYSRemoteServerDQAction extends QSYSBaseRemoteServerAction
{
	public QSYSRemoteServerDQAction(Shell shell) {
		super(IBMiUIResources.RESID_COMMUNICATIONS_DTAQ_LABEL, IBMiUIResources.RESID_COMMUNICATIONS_DTAQ_TOOLTIP, shell);
	}

	protected String getStartServerCommand() { return "STRHOSTSVR SERVER(*DTAQ)"; } //$NON-NLS-1$
	protected String getStopServerCommand() { return "ENDHOSTSVR SERVER(*DTAQ)"; } //$NON-NLS-1$
	protected String getJobName() { return "QZHQSRVD"; } //$NON-NLS-1$
	protected String getJobSubSystem() { return "QSYSWRK"; } //$NON-NLS-1$
}
