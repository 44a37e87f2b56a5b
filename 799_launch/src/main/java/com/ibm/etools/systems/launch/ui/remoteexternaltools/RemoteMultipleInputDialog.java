package com.ibm.etools.systems.launch.ui.remoteexternaltools;

import org.eclipse.debug.internal.ui.MultipleInputDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog asking for the name and value of a new environment variable of a remote program.
 */
public class RemoteMultipleInputDialog extends MultipleInputDialog
{
	public RemoteMultipleInputDialog(Shell shell, String title)
	{
		super(shell, title);
	}
}
