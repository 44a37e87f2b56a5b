/*
 * Moves the selected workspace resources into a container the user picks. run first saves dirty
 * editors, then asks queryDestination for a kind-1 destination, which opens a container selection
 * dialog over the workspace root and checks only the first result against the requested kind. A
 * null or non-container answer ends run without touching any resource; otherwise the whole
 * selection goes to one operation call.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.resource.dialogs.ResourceContainerSelectionDialog;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Moves the selected files/folders to a chosen container.
 */
public class MoveResourceAction extends ResourceBaseAction {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)" //$NON-NLS-1$ 
			+ "Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users " 
			+ "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " 
			+ "Contract with Sample Vendor."; //$NON-NLS-1$

	public static final String PROPERTY_QUALIFIER = "MoveResourceAction."; //$NON-NLS-1$

	public MoveResourceAction(Shell shell) {
		super(shell);
	}

	public void run() {
		// When saveDirtyEditors returns false, run stops before any dialog opens.
		if (!NavigatorUtils.saveDirtyEditors())
			return;
		IResource destination = queryDestination(1);
		// instanceof is false for null, so a cancelled dialog, an empty result and a result of the
		// wrong kind all end run here.
		if (!(destination instanceof IContainer))
			return;
		List selectedList = getSelectedResources();

		//get selected resources as array for the operation
		IResource[] resources = (IResource[])selectedList.toArray(new IResource[0]);

		// The cast holds because of the instanceof check above; every selected resource is passed
		// together with the single destination.
		new MoveFilesAndFoldersOperation(shell).copyResources(resources, (IContainer)destination);
	}

	/**
	 * Gets a destination of the given kind (1 container, 2 project, 3 file).
	 * Returns null if this was cancelled or nothing suitable was chosen.
	 */
	protected IResource queryDestination(int resourceType) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// The dialog starts at the workspace root and is given the current selection; resourceType
		// goes to the dialog and is also used below to check the result.
		ResourceContainerSelectionDialog dialog = new ResourceContainerSelectionDialog(shell, root, true, null, resourceType, null, getStructuredSelection(), NavigatorMessages.getString("MoveResourceAction.dialogTitle"), NavigatorMessages.getString("MoveResourceAction.dialogMessage")); //$NON-NLS-1$ //$NON-NLS-2$
		dialog.open();
		// Cancel returns null before getResult is read, so callers cannot tell cancelling apart
		// from choosing nothing.
		if (dialog.getReturnCode() == Window.CANCEL)
			return null;
		Object[] result = dialog.getResult();
		if (result == null || result.length <= 0)
			return null;
		// For example, kind 2 with a folder chosen breaks out of its case and reaches the final
		// null, as does any kind other than 1, 2 or 3.
		switch (resourceType) {
			case 1:
				if (result[0] instanceof IContainer)
					return (IContainer)result[0];
				break;
			case 2:
				if (result[0] instanceof IProject)
					return (IProject)result[0];
				break;
			case 3:
				if (result[0] instanceof IFile)
					return (IFile)result[0];
				break;
		}
		return null;
	}

}
