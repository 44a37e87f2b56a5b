/*
 * Configures the inherited remote-server action for the SSH daemon: the constructor supplies its
 * label, tooltip and help context, and the overrides return the start and stop commands plus a job
 * name and subsystem for the base class.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.swt.widgets.Shell;

public class QSYSRemoteServerSSHDAction extends QSYSBaseRemoteServerAction	
{
	public static final String copyright = "(c) Copyright Example Corporation 2002, 2017."; //$NON-NLS-1$

	public QSYSRemoteServerSSHDAction(Shell shell) {
		super(IBMiUIResources.RESID_COMMUNICATIONS_SSHD_LABEL, 
				IBMiUIResources.RESID_COMMUNICATIONS_SSHD_TOOLTIP, shell);
		setHelp("com.ibm.etools.iseries.rse.ui.startSSHDAction");		
	}

	/**
	 * Public so other code can issue exactly the command text these overrides return.
	 */
	public static final String ENDTCPSVR_SERVER_SSHD = "ENDTCPSVR SERVER(*SSHD)";
	public static final String STRTCPSVR_SERVER_SSHD = "STRTCPSVR SERVER(*SSHD)";

	protected String getStartServerCommand() {
		return STRTCPSVR_SERVER_SSHD;
	}

	@Override
	protected String getJobName() {		
		return "QP0ZSPWP";
	}

	@Override
	protected String getJobSubSystem() {
		return "QUSRWRK";
	}

	@Override
	protected String getStopServerCommand() {
		return ENDTCPSVR_SERVER_SSHD;
	}
}
