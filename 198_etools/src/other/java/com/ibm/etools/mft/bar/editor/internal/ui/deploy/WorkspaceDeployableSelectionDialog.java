package com.ibm.etools.mft.bar.editor.internal.ui.deploy;

import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.dialog.WorkspaceSelectionDialog;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.swt.widgets.Shell;

/**
 * The Dialog for choosing a resource for the Deployable.
 *
 */
public class WorkspaceDeployableSelectionDialog extends WorkspaceSelectionDialog {
	/** Deployable name. */
	private String fDeployableName;
	
	/**
	 * Constructor for a Deployable Selection Dialog.
	 *
	 * @param shell the current Shell
	 * @param root the workspace root
	 * @param kind the kind of resources to show
	 * @param deployableName the deployable's name
	 */
	public WorkspaceDeployableSelectionDialog(Shell shell, IContainer root, int kind, String deployableName) {
		super(shell, root, kind);
		fDeployableName = deployableName;
	}
	
	/**
	 * @see 
	 * com.ibm.etools.mft.dialog.WorkspaceSelectionDialog#select(IResource)
	 * the deployable resources are selected.
	 */
	protected boolean select(IResource theResource) {
		// The extension list is fetched again for every resource tested.
		String[] resourceExtensions =
			BARPlugin.getInstance().getWorkspaceResourceExtensions(fDeployableName);

		for (int i = 0; i < resourceExtensions.length; i++) {
			// Compares with exact case. For resources with no extension getFileExtension gives
			// null, so they never match.
			if (resourceExtensions[i].equals(theResource.getFileExtension())) {
				return true;
			}
		}
		return false;
	}
}
