// Stand-in for the maker's common UI library (com.ibm.etools.common.ui, presentation package), which no
// registry serves: its workspace file chooser limited to the given file extensions, here the Web Tools
// J2EE dialog stand-in under the maker's name.
package com.ibm.etools.common.ui.presentation;

import org.eclipse.swt.widgets.Shell;

public class FilteredFileSelectionDialog extends org.eclipse.jst.j2ee.internal.dialogs.FilteredFileSelectionDialog {

	public FilteredFileSelectionDialog(Shell parent, String title, String message, String[] extensions, boolean allowMultiple) {
		super(parent, title, message, extensions, allowMultiple);
	}
}
