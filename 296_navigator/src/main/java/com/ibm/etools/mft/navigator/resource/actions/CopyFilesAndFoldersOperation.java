package com.ibm.etools.mft.navigator.resource.actions;

import org.eclipse.swt.widgets.Shell;

/**
 * The navigator's copy of files and folders (paste, drop): the workbench's copy operation, with its
 * overwrite and name-conflict prompts.
 */
public class CopyFilesAndFoldersOperation extends org.eclipse.ui.actions.CopyFilesAndFoldersOperation {

	public CopyFilesAndFoldersOperation(Shell shell) {
		super(shell);
	}
}
