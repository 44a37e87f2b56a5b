/*
 * Asks the user a yes/no question about going ahead with a long import, export or deploy. The
 * dialog title depends on the type. The Runnable is meant to run on the UI thread, and the caller
 * reads the answer afterwards through confirmation.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class ConfirmLongProcessDlg implements Runnable
{
	public static final int IMPORT = 0;
	public static final int EXPORT = 1;
	public static final int DEPLOY = 2;

	private Shell parentShell;
	/**
	 * Starts as true, so confirmation reports yes if run has not executed yet.
	 */
	private boolean bAnswer = true;
	private int type;

	public ConfirmLongProcessDlg(Shell parentShell, int type)
	{
		this.parentShell = parentShell;
		this.type = type;
	}

	//##################################################

	// on UI Thread

	public void run()
	{
		String title;
		if (type == IMPORT)
		{
			title = Messages.getString("ConfirmLongProcessDlg.0"); //$NON-NLS-1$
		}
		else if (type == EXPORT)
		{
			title = Messages.getString("ConfirmLongProcessDlg.1"); //$NON-NLS-1$
		} else {
			// Any type other than IMPORT or EXPORT, including an unknown value, gets the deploy
			// title.
			title = Messages.getString("ConfirmLongProcessDlg.2"); //$NON-NLS-1$
		}

		bAnswer = MessageDialog.openQuestion(parentShell, title, Messages.getString("ConfirmLongProcessDlg.3")); //$NON-NLS-1$

	}
	
	public boolean confirmation()
	{
		return bAnswer;
	}
}
