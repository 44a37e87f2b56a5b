package com.ibm.etools.portlet.jquery.ui.internal.palette.dialog;

import static org.junit.Assert.assertEquals;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/** The externalize jQuery files dialog accepts only letters, digits and underscores (no dots) as the namespace. */
public class ExternalizejQueryFilesDialogTest {

	@Test
	public void namespaceCharacters() {
		Shell shell = new Shell(Display.getDefault());
		try {
			ExternalizejQueryFilesDialog dialog = new ExternalizejQueryFilesDialog(shell, null, "view.jsp");
			dialog.namespaceText = new Text(shell, SWT.BORDER);
			String[] names = { "portlet_ns_1", "com.acme", ".acme", "acme.", "acme-ns", "" };
			int[] expected = { IStatus.OK, IStatus.ERROR, IStatus.ERROR, IStatus.ERROR, IStatus.ERROR, IStatus.ERROR };
			for (int i = 0; i < names.length; i++) {
				dialog.namespaceText.setText(names[i]);
				dialog.checkNamespace();
				assertEquals(names[i], expected[i], dialog.namespaceStatus.getSeverity());
			}
		} finally {
			shell.dispose();
		}
	}
}
