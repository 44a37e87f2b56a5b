/*
 * Contract for opening a pattern import dialog on a given shell.
 */
package com.ibm.etools.patterns.utils.ui;

import org.eclipse.swt.widgets.Shell;

public interface IPatternImporter {
	public void launchImportDialog(Shell shell);
}
