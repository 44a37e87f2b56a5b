package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.swt.widgets.Shell;

/**
 * Starts or ends the web application TCP/IP server (job QQFWFSVR in QSYSWRK), like the SSH daemon action.
 * Written for this build: the subsystem configuration adapters create it.
 */
public class QSYSRemoteServerWebFacingAction extends QSYSBaseRemoteServerAction
{
	public QSYSRemoteServerWebFacingAction(Shell shell) {
		super(IBMiUIResources.RESID_COMMUNICATIONS_WEBSVR_LABEL, IBMiUIResources.RESID_COMMUNICATIONS_WEBSVR_TOOLTIP, shell);
	}

	protected String getStartServerCommand() { return "STRTCPSVR SERVER(*WEBFACING)"; } //$NON-NLS-1$
	protected String getStopServerCommand() { return "ENDTCPSVR SERVER(*WEBFACING)"; } //$NON-NLS-1$
	protected String getJobName() { return "QQFWFSVR"; } //$NON-NLS-1$
	protected String getJobSubSystem() { return "QSYSWRK"; } //$NON-NLS-1$
}
