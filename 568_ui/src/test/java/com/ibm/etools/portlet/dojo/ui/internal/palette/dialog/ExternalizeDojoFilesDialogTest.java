/*
 * Runs the externalize dialog's namespace check over four names and compares each resulting status
 * severity with the expected one.
 */
package com.ibm.etools.portlet.dojo.ui.internal.palette.dialog;

import static org.junit.Assert.assertEquals;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/** The externalize Dojo files dialog accepts only dotted names of letters, digits and underscores as the namespace. */
public class ExternalizeDojoFilesDialogTest {

	@Test
	public void namespaceCharacters() {
		Shell shell = new Shell(Display.getDefault());
		try {
			ExternalizeDojoFilesDialog dialog = new ExternalizeDojoFilesDialog(shell, null, "MyPortlet");
			dialog.generateHelperClassesChkBox = new Button(shell, SWT.CHECK);
			// Helper classes are switched on so that the namespace is actually checked.
			dialog.generateHelperClassesChkBox.setSelection(true);
			dialog.namespaceText = new Text(shell, SWT.BORDER);
			// Only the dotted name made of letters, digits and underscores passes; a hyphen, a
			// space or an empty text each gives ERROR.
			String[] names = { "com.acme_1.portlet", "com.acme-portlet", "com acme", "" };
			int[] expected = { IStatus.OK, IStatus.ERROR, IStatus.ERROR, IStatus.ERROR };
			for (int i = 0; i < names.length; i++) {
				dialog.namespaceText.setText(names[i]);
				dialog.checkNamespace();
				// The name is used as the failure message, so a failing case identifies itself.
				assertEquals(names[i], expected[i], dialog.namespaceStatus.getSeverity());
			}
		} finally {
			shell.dispose();
		}
	}
}
