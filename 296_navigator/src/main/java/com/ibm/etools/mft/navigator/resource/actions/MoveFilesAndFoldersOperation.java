package com.ibm.etools.mft.navigator.resource.actions;

import org.eclipse.swt.widgets.Shell;

/**
 * The navigator's move of files and folders (move action, drop): the workbench's move operation;
 * copyResources(...) moves the resources into the destination.
 */
public class MoveFilesAndFoldersOperation extends org.eclipse.ui.actions.MoveFilesAndFoldersOperation {

	public MoveFilesAndFoldersOperation(Shell shell) {
		super(shell);
	}
}
