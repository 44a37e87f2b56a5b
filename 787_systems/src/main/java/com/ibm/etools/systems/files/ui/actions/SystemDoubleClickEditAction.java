package com.ibm.etools.systems.files.ui.actions;

import com.ibm.etools.systems.core.ui.actions.SystemBaseAction;
import com.ibm.etools.systems.subsystems.IRemoteFile;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.internal.WorkbenchPlugin;

/**
 * Action to run when you double-click on a remote file.
 * If the file is a text file, internally we run the SystemEditFileAction.
 * Otherwise, we run SystemEditFilePlatformAction.
 */
public class SystemDoubleClickEditAction extends SystemBaseAction
{
    private Object element;
    
    /**
     * Constructor for SystemDoubleClickEditAction.
     * @param element the double-clicked object
     */
    public SystemDoubleClickEditAction(Object element) 
    {
        // No text or tooltip is given, because this action runs directly on a double-click and
        // never appears in a menu.
        super(null, null);
        this.element = element;
    }

    public void run()
    {
        IRemoteFile remoteResource = null;

		// A null element or any object that is not an IRemoteFile does nothing.
		if (element == null || !(element instanceof IRemoteFile))
			return;
		remoteResource = (IRemoteFile)element;
		// Text files open in the "com.ibm.etools.systems.editor" editor and all other files open
		// in the platform's system editor, the same split that SystemCreateEditActions uses for
		// its menu.
		if (remoteResource.isText())
		{
		       // use our default editor...
		       IEditorRegistry registry = WorkbenchPlugin.getDefault().getEditorRegistry();
		       IEditorDescriptor descriptor = registry.findEditor("com.ibm.etools.systems.editor");
		       String descriptorID = descriptor.getId();
		       
		       // The null name, tooltip, image and shell are enough here because the action is run
		       // at once and is never shown in a menu.
		       SystemEditFileAction editAct = new SystemEditFileAction(null,null,null,null, descriptorID);
		       // The selection must be set before run(), since run() reads the file from it and
		       // returns at once if it does not hold exactly one element.
		       editAct.setSelection(new StructuredSelection(element));
		       editAct.run();
		}
		else 
		{
           SystemEditFilePlatformAction editAct = new SystemEditFilePlatformAction(null,null,null,null);
           editAct.setSelection(new StructuredSelection(element));
           editAct.run();
       }
    }
    
}
