/*
 * Menu action that opens one selected remote file in the platform's system editor instead of an
 * internal editor. It is built from a name, tooltip, image and shell. It accepts only single
 * selections. When it runs, it takes the one selected IRemoteFile, wraps it in a
 * SystemEditableRemoteFile and calls openInSystemEditor with the active workbench shell.
 */
package com.ibm.etools.systems.files.ui.actions;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.edit.ISystemRemoteEditConstants;
import com.ibm.etools.systems.core.edit.SystemEditableRemoteFile;
import com.ibm.etools.systems.core.ui.actions.SystemBaseAction;
import com.ibm.etools.systems.subsystems.IRemoteFile;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * This class opens a SystemEditableRemoteFile in the platform's system editor.
 */
public class SystemEditFilePlatformAction extends SystemBaseAction implements ISystemRemoteEditConstants
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$

    private SystemPlugin plugin;
    /**
     * Constructor 
     */
    public SystemEditFilePlatformAction(String name, String tooltip, ImageDescriptor image, Shell shell) 
    {
      super(name, tooltip, image, shell);
        init();
    }

    private void init()
    {
        // Marks the action as single-selection only, in line with the size check at the start of
        // run.
        allowOnMultipleSelection(false);
        this.plugin = SystemPlugin.getDefault();
    }


    /**
     * This method is called when the menu item is selected.
     * Opens the single selected remote file in the system editor.
     */
    public void run()
    {
        IStructuredSelection sel = getSelection();
        // The size is checked again because the action can be given a selection in code and run
        // directly, as the double-click action does.
        if (sel.size() != 1)
          return;

        Object element = getFirstSelection();
        if (element == null)
          return;

        // determine class type
        if (!(element instanceof IRemoteFile))
          return;

        IRemoteFile selected = (IRemoteFile)element;

        process(selected);
    }
    
    private void process(IRemoteFile selected)
    {

        SystemEditableRemoteFile editFile = new SystemEditableRemoteFile(selected);
        // The active workbench shell is used rather than the constructor's shell, which can be
        // null when the action is created without a menu.
        editFile.openInSystemEditor(SystemBasePlugin.getActiveWorkbenchShell());
        
    }
}
