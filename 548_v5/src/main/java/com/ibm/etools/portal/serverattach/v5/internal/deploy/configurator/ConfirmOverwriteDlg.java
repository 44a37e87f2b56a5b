/*
 * Shows an OK/Cancel confirmation before existing content is overwritten. There are separate title
 * and message keys for an initial deploy, a difference deploy and a difference import. It is run
 * as a Runnable on the UI thread, and the caller then reads the result through confirmation.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class ConfirmOverwriteDlg implements Runnable
{
	public static final int INITIAL_DEPLOY = 0;
	public static final int DIFFERENCE_DEPLOY = 1;
	public static final int DIFFERENCE_IMPORT = 2;

	private Shell parentShell;
	/**
	 * Starts as true and is only overwritten when a dialog is shown.
	 */
	private boolean bAnswer = true;
	private int type;

	public ConfirmOverwriteDlg(Shell parentShell, int type)
	{
		this.parentShell = parentShell;
		this.type = type;
	}

	//##################################################

	// on UI Thread

	public void run()
	{
		// A type outside the three constants opens no dialog, so confirmation then returns true.
		if (type == INITIAL_DEPLOY)
		{
			bAnswer =
				MessageDialog.openConfirm(
					parentShell,
					Messages.getString("_UI_ConfirmOverwriteDlg.2"), //$NON-NLS-1$
					Messages.getString("_UI_ConfirmOverwriteDlg.3")); //$NON-NLS-1$
		}
		else if (type == DIFFERENCE_DEPLOY)
		{
			bAnswer =
				MessageDialog.openConfirm(
					parentShell,
					Messages.getString("_UI_ConfirmOverwriteDlg.1"), //$NON-NLS-1$
					Messages.getString("_UI_ConfirmOverwriteDlg.0")); //$NON-NLS-1$
		}
		else if (type == DIFFERENCE_IMPORT)
		{
			bAnswer =
				MessageDialog.openConfirm(
					parentShell,
					Messages.getString("_UI_ConfirmOverwriteDlg.4"), //$NON-NLS-1$
					Messages.getString("_UI_ConfirmOverwriteDlg.5")); //$NON-NLS-1$
		}
	}
	
	public boolean confirmation()
	{
		return bAnswer;
	}
}
