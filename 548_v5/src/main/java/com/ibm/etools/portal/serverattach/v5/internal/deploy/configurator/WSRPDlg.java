package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * This class is used to ask the user if he wants to proceed,
 * if the portal configuration contains WSRP objects. 
 */
public class WSRPDlg implements java.lang.Runnable {

	private org.eclipse.swt.widgets.Shell parentShell;

	private String title;

	/**
	 * Defaults to proceeding, so proceed() returns true if run() is never executed.
	 */
	private boolean bAnswer = true;

	public WSRPDlg(Shell parentShell, String title) {
		this.parentShell = parentShell;
		this.title = title;
	}

	/**
	 * Meant to run on the UI thread, for example through Display.syncExec, and proceed() should be
	 * read afterwards.
	 */
	public void run() {
		bAnswer = MessageDialog.openQuestion(parentShell, title, Messages.getString("_UI_WpsPortalConfigurator.86")); //$NON-NLS-1$
	}

	public boolean proceed() {
		return bAnswer;
	}
}
