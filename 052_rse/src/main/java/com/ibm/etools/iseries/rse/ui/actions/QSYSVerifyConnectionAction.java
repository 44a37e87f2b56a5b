package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400JPing;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Verify Connection: checks that each host server of the subsystem's system answers on its port
 * (central, command, database, data queue, file, print, record access, sign-on) and shows one
 * line per server, then whether all of them answered.
 */
public class QSYSVerifyConnectionAction extends SystemBaseAction {

	/** The host servers checked, in the order shown, with their labels. */
	static final int[] SERVICES = { AS400.CENTRAL, AS400.COMMAND, AS400.DATABASE, AS400.DATAQUEUE, AS400.FILE, AS400.PRINT,
			AS400.RECORDACCESS, AS400.SIGNON };

	static final String[] LABELS = { IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_CENTRAL,
			IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_COMMAND, IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_DATABASE,
			IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_DATAQUEUE, IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_FILE,
			IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_PRINT, IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_RECORDACCESS,
			IBMiUIResources.ACTION_VERIFY_CONNECTION_DIALOG_SERVICE_SIGNON };

	public QSYSVerifyConnectionAction(Shell shell) {
		super(IBMiUIResources.RESID_COMMUNICATIONS_VERIFYCONNECTION, shell);
	}

	/** Verifies the connection of the selected subsystem. */
	public void run() {
		Object selected = getFirstSelection();
		if (selected instanceof ISubSystem)
			run((ISubSystem) selected);
	}

	/** Checks the host servers of the subsystem's system and shows the result. */
	public void run(ISubSystem subsystem) {
		String hostName = subsystem.getHost().getHostName();
		StringBuilder report = new StringBuilder(IBMiUIResources.ACTION_VERIFY_CONNECTION_TO_LABEL).append(' ').append(hostName).append('\n');
		boolean all = verify(hostName, report);
		report.append('\n').append(all ? IBMiUIResources.ACTION_VERIFY_CONNECTION_SUCCESS : IBMiUIResources.ACTION_VERIFY_CONNECTION_FAILED);
		if (all)
			MessageDialog.openInformation(getShell(), IBMiUIResources.ACTION_VERIFY_CONNECTION_TITLE_LABEL, report.toString());
		else
			MessageDialog.openError(getShell(), IBMiUIResources.ACTION_VERIFY_CONNECTION_TITLE_LABEL, report.toString());
	}

	/**
	 * Pings each host server of the system, adding a line "server: found" or "server: failed" to the
	 * report; true when every server answered.
	 */
	static boolean verify(String hostName, StringBuilder report) {
		AS400JPing ping = new AS400JPing(hostName);
		ping.setTimeout(5000);
		boolean all = true;
		for (int i = 0; i < SERVICES.length; i++) {
			boolean found = ping.ping(SERVICES[i]);
			all &= found;
			report.append(LABELS[i]).append(": ") //$NON-NLS-1$
					.append(found ? IBMiUIResources.ACTION_VERIFY_CONNECTION_FOUND : IBMiUIResources.ACTION_VERIFY_CONNECTION_FAILED).append('\n');
		}
		return all;
	}
}
