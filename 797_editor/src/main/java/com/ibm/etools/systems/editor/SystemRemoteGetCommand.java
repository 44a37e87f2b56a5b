/*
 * Opens a single-selection remote file or folder dialog on the active workbench shell and returns
 * true whether the user picks a file or cancels, so the LPEX command always reports success.
 */
package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.core.SystemPlugin;
import org.eclipse.rse.internal.files.ui.dialogs.SystemSelectRemoteFileOrFolderDialog;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexView;

import org.eclipse.swt.widgets.Shell;

/**
 * The command for getting a remote file.
 */
public class SystemRemoteGetCommand implements LpexCommand
{
    public static final String Copyright = "(C) Copyright Sample Software Co. 2002, 2003.  All Rights Reserved.";

    /**
     * Shows the remote file dialog; the selection is not used.
     */
    public boolean doCommand(LpexView view, String str1)
    {
        Shell shell = SystemPlugin.getActiveWorkbenchShell();
      
        SystemSelectRemoteFileOrFolderDialog rc =  
            new SystemSelectRemoteFileOrFolderDialog(shell, "Compare...", true); 
        
        rc.setMultipleSelectionMode(false);

        int ret = rc.open();
        // 1 is the dialog's cancel return code; both branches return the same result.
        if(ret == 1)
        {
            return true; // cancelled
        }

        return true;
    }

}
