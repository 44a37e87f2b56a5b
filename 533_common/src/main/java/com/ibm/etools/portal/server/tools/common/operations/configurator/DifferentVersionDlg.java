package com.ibm.etools.portal.server.tools.common.operations.configurator;

import java.text.MessageFormat;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Runnable for syncExec that asks whether to go on although the project's portal version and the server's differ
 * (compatible but not equal). proceed() answers the user's choice, true until the question was asked.
 */
public class DifferentVersionDlg implements Runnable {

	private final Shell parentShell;
	private final String title;
	private final String projectVersion;
	private final String serverVersion;
	private boolean proceed = true;

	public DifferentVersionDlg(Shell parentShell, String title, String projectVersion, String serverVersion) {
		this.parentShell = parentShell;
		this.title = title;
		this.projectVersion = projectVersion;
		this.serverVersion = serverVersion;
	}

	public void run() {
		proceed = MessageDialog.openQuestion(parentShell, title,
				MessageFormat.format(Messages.DifferentVersionDlg_0, new Object[] { projectVersion, serverVersion }));
	}

	public boolean proceed() {
		return proceed;
	}
}
