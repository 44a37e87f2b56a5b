/*
 * Shows an information dialog about language-specific content after an import or a deploy, with
 * the title and message chosen by type. It is run as a Runnable on the UI thread and returns no
 * result.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class DisplayNlsDialog implements Runnable
{
	public static final int IMPORT = 0;
	public static final int DEPLOY = 1;

	private Shell shell;
	private int type;

	public DisplayNlsDialog(Shell shell, int type)
	{
		this.shell = shell;
		this.type = type;
	}

	//##################################################

	// on UI Thread

	public void run()
	{
		// For a type other than IMPORT or DEPLOY, both stay null and the dialog still opens with
		// them.
		String title = null;
		String message = null;
		if (type == IMPORT)
		{
			title = Messages.getString("DisplayNlsDialog.0"); //$NON-NLS-1$
			message = Messages.getString("DisplayNlsDialog.2"); //$NON-NLS-1$
		}
		else if (type == DEPLOY)
		{
			title = Messages.getString("DisplayNlsDialog.1"); //$NON-NLS-1$
			message = Messages.getString("DisplayNlsDialog.3"); //$NON-NLS-1$
		}

		MessageDialog.openInformation(shell, title, message);
	}
}
