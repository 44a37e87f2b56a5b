package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.swt.widgets.Shell;

/**
 * Starts or ends the file host server (job QPWFSERVSD in QSYSWRK), like the SSH daemon action.
 * Written for this build: the subsystem configuration adapters create it.
 */
public class QSYSRemoteServerFileAction extends QSYSBaseRemoteServerAction
{
	public QSYSRemoteServerFileAction(Shell shell) {
		super(IBMiUIResources.RESID_COMMUNICATIONS_FILESVR_LABEL, IBMiUIResources.RESID_COMMUNICATIONS_FILESVR_TOOLTIP, shell);
	}

	protected String getStartServerCommand() { return "STRHOSTSVR SERVER(*FILE)"; } //$NON-NLS-1$
	protected String getStopServerCommand() { return "ENDHOSTSVR SERVER(*FILE)"; } //$NON-NLS-1$
	protected String getJobName() { return "QPWFSERVSD"; } //$NON-NLS-1$
	protected String getJobSubSystem() { return "QSYSWRK"; } //$NON-NLS-1$
}
