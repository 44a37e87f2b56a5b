package com.ibm.etools.j2ee.common.dialogs;

import org.eclipse.swt.widgets.Shell;

/**
 * Workspace file chooser limited to the given file extensions (the J2EE tools' common dialog):
 * folders of the workspace and the files whose extension is listed.
 */
public class FilteredFileSelectionDialog extends org.eclipse.jst.j2ee.internal.dialogs.FilteredFileSelectionDialog {

	public FilteredFileSelectionDialog(Shell parent, String[] extensions) {
		this(parent, null, null, extensions, false);
	}

	public FilteredFileSelectionDialog(Shell parent, String title, String message, String[] extensions, boolean allowMultiple) {
		super(parent, title, message, extensions, allowMultiple);
		setInput(org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot());
	}
}
