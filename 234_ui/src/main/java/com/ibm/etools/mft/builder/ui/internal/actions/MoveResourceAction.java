/*
 * Moves the selected resources into a workspace folder or project that the user picks. run first
 * offers to save dirty editors, then asks queryDestination for a container and hands the selected
 * resources and that container to MoveFilesAndFoldersOperation. A refusal to save, a cancelled
 * dialog or a result that is not a container ends the action with nothing done.
 */
package com.ibm.etools.mft.builder.ui.internal.actions;

import com.ibm.etools.mft.builder.ui.navigator.dialogs.AbstractResourceSelectionDialog;
import com.ibm.etools.mft.builder.ui.navigator.dialogs.ContainerSelectionDialog;
import com.ibm.etools.mft.builder.ui.navigator.internal.NavigatorMessages;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceTreeViewer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class MoveResourceAction extends ResourceBaseAction {
	public static final String copyright = 
		"Licensed Material - Property of Example Vendor "+ //$NON-NLS-1$
		"5724-E11, 5724-E26 "+ //$NON-NLS-1$
		"(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. "+ //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
		
	public static final String PROPERTY_QUALIFIER = "MoveResourceAction."; //$NON-NLS-1$

	private ResourceTreeViewer viewer;
	
	public MoveResourceAction(Shell shell, ResourceTreeViewer viewer) {
		super(shell);	
		this.viewer = viewer;
	}

	public void run() {
		// Check to see if we need to save any resources
		if (!saveDirtyEditors(true))
			return;

		IResource destination = queryDestination();
		// Also covers the null that queryDestination returns on cancel or on an empty result.
		if (!(destination instanceof IContainer))
			return;
		IResource[] resources = (IResource[])getSelectedResources().toArray(new IResource[0]);
		
		MoveFilesAndFoldersOperation op = new MoveFilesAndFoldersOperation(shell, viewer);
		op.copyResources(resources, (IContainer)destination);
	}
	
	protected IResource queryDestination() {
		IWorkspaceRoot rootResource = ResourcesPlugin.getWorkspace().getRoot();

		// The dialog starts at the workspace root, lists containers through the navigator's
		// content provider and is given the current selection.
		AbstractResourceSelectionDialog dialog = 
			new ContainerSelectionDialog(
				shell, 
				rootResource, 
				true, 
				null,
				viewer.getNavigator().getContainerContentProvider(),
				null,
				getStructuredSelection(),
				NavigatorMessages.getString(PROPERTY_QUALIFIER+"dialogTitle"),
				NavigatorMessages.getString(PROPERTY_QUALIFIER+"dialogMessage"));
		dialog.open();
		if (dialog.getReturnCode() == Window.CANCEL)
			return null;
		
		Object[] result = dialog.getResult();
		// Only the first chosen item is used, and only when it is a container; anything else
		// yields null.
		if (result != null && result.length > 0) {
			if (result[0] instanceof IContainer)
				return (IContainer)result[0];
		}
		return null;
	}
}
