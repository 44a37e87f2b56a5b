/*
 * Runs as an LPEX editor command that asks the user to pick a remote file or folder in a dialog
 * parented to the active workbench shell.
 */
package com.ibm.etools.systems.files.ui.actions;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.files.ui.dialogs.SystemSelectRemoteFileOrFolderDialog;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexView;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class SystemRemoteGetCommand implements LpexCommand
{
   public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";

	public boolean doCommand(LpexView lpexView, String parameters) 
	{	
		Shell shell = SystemBasePlugin.getActiveWorkbenchShell();
		
		SystemSelectRemoteFileOrFolderDialog getFileDialog = 
				new SystemSelectRemoteFileOrFolderDialog(shell, "Compare...", true);
		// Restricts the dialog to a single selection, so at most one remote item can be chosen.
		getFileDialog.setMultipleSelectionMode(false);

		int result = getFileDialog.open();

		if(result == Window.CANCEL) 
		{
			return true;
		}
		else
		{
			return true;			
		}
	}
}
