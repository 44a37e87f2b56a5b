package com.ibm.etools.systems.files.ui.actions;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.SystemMenuManager;
import com.ibm.etools.systems.core.ui.actions.SystemSeparatorAction;
import com.ibm.etools.systems.subsystems.IRemoteFile;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * This class is shared by all views to provide edit actions on remote file
 *  objects. This just adds the actions to the given menu manager.
 */
public class SystemCreateEditActions
	{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$

    /**
     * Constructor for SystemCreateEditActions
     */
    public SystemCreateEditActions() 
    {
      super();
    }

    /**
     * This method can serve as the sole API for this class. Based on the objects in the
     *  selection, internally it adds the appropriate edit actions
     *
     * @param menu SystemMenuManager, the menu manager.
     * @param selection IStructuredSelection, the objects for which options will apply
     * @param shell Shell, the parent shell
     * @param menuGroup String, the GUI group in the menu to place the actions
     */
    public void create(SystemMenuManager menu, IStructuredSelection selection, Shell shell, String menuGroup)
    {
       // An empty selection adds nothing; only a selection of exactly one object gets edit
       // actions, and any larger selection is ignored.
       if (selection.size() <= 0)
         return;

       if (selection.size() == 1)
         createForSingleSelection(menu, selection.getFirstElement(), shell, menuGroup);
       else         
         return; // only on single selection
    }

    public void createForSingleSelection(SystemMenuManager menu, Object element, Shell shell, String menuGroup)
    {
       IRemoteFile remoteResource = null; 


        // Anything that is not an IRemoteFile, including null, leaves the menu unchanged.
        if ((element == null) || (!(element instanceof IRemoteFile)))
          return;

        remoteResource = (IRemoteFile)element;

        // Only text files get the action for the editor registered as
        // "com.ibm.etools.systems.editor", and it is added before the separator so it appears
        // above the platform editor action in the "group.openwith" group.
        if (remoteResource.isText()) // text files also get the system editor action, followed by a separator
        {
               IEditorRegistry registry = ((AbstractUIPlugin) SystemPlugin.getDefault()).getWorkbench().getEditorRegistry();
               // The descriptor's label serves as both the action text and its tooltip, and its
               // image and id are passed to the action as well.
               IEditorDescriptor descriptor = registry.findEditor("com.ibm.etools.systems.editor");
               String descriptorName = descriptor.getLabel();
               ImageDescriptor descriptorImage = descriptor.getImageDescriptor();
               String descriptorID = descriptor.getId();
               
	           SystemEditFileAction editAct = new SystemEditFileAction(descriptorName, descriptorName, descriptorImage , shell, descriptorID);
               menu.add("group.openwith", editAct);
               SystemSeparatorAction sep = new SystemSeparatorAction(shell);
               menu.add("group.openwith",sep);
        }

        // every remote file can be opened with the platform's editor
        String name = IDEWorkbenchMessages.OpenSystemEditorAction_text;
        String toolTip = IDEWorkbenchMessages.OpenSystemEditorAction_toolTip;
        // No image is given to this action; only the text and tooltip come from the workbench
        // messages.
        SystemEditFilePlatformAction editFileAction = new SystemEditFilePlatformAction(name, toolTip, null, shell);
        menu.add("group.openwith", editFileAction);
    }

}
