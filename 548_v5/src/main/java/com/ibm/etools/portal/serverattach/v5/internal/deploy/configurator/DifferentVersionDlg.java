/*
 * Asks the user whether to go ahead when the project's version and the server's version differ.
 * The caller supplies the title and both version strings. It is run as a Runnable on the UI
 * thread, and the answer is read afterwards with proceed.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import java.text.MessageFormat;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class DifferentVersionDlg implements Runnable
{

	private String projectVersion;
	private String serverVersion;
	private Shell parentShell;
	private String title;
	/**
	 * Starts as true, so proceed returns true if run has not executed yet.
	 */
	private boolean bAnswer = true;

	public DifferentVersionDlg(Shell parentShell, String title, String projectVersion, String serverVersion)
	{
		this.parentShell = parentShell;
		this.projectVersion = projectVersion;
		this.serverVersion = serverVersion;
		this.title = title;
	}

	//##################################################

	// on UI Thread

	public void run()
	{
                String message = Messages.getString("DifferentVersionDlg.0"); //$NON-NLS-1$
                // MessageFormat puts the project version into placeholder 0 and the server version
                // into placeholder 1 of the pattern.
                bAnswer = MessageDialog.openQuestion(parentShell, title, MessageFormat.format(message,projectVersion, serverVersion));
	}

	public boolean proceed()
	{
		return bAnswer;
	}
}
