package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.swt.widgets.Shell;

/**
 * Starts or ends the DDM/DRDA TCP/IP server (job QRWTLSTN in QSYSWRK), like the SSH daemon action.
 * Written for this build: the subsystem configuration adapters create it.
 */
public class QSYSRemoteServerDDMAction extends QSYSBaseRemoteServerAction
{
	public QSYSRemoteServerDDMAction(Shell shell) {
		super(IBMiUIResources.RESID_COMMUNICATIONS_DDM_LABEL, IBMiUIResources.RESID_COMMUNICATIONS_DDM_TOOLTIP, shell);
	}

	protected String getStartServerCommand() { return "STRTCPSVR SERVER(*DDM)"; } //$NON-NLS-1$
	protected String getStopServerCommand() { return "ENDTCPSVR SERVER(*DDM)"; } //$NON-NLS-1$
	protected String getJobName() { return "QRWTLSTN"; } //$NON-NLS-1$
	protected String getJobSubSystem() { return "QSYSWRK"; } //$NON-NLS-1$
}
