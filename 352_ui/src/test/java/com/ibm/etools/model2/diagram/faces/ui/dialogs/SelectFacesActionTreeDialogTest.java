package com.ibm.etools.model2.diagram.faces.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The faces action selection dialog starts with OK disabled and answers no action until one is selected. */
public class SelectFacesActionTreeDialogTest {

	static class TestDialog extends SelectFacesActionTreeDialog {
		TestDialog(Shell shell) {
			super(shell, null, null);
		}
		boolean okEnabled() {
			return getButton(IDialogConstants.OK_ID).isEnabled();
		}
	}

	@Test
	public void okDisabledAndNoResultBeforeSelection() {
		Shell shell = new Shell();
		TestDialog dialog = new TestDialog(shell);
		try {
			dialog.create();
			assertFalse(dialog.okEnabled());
			assertEquals(0, dialog.getResult().length);
		} finally {
			dialog.close();
			shell.dispose();
		}
	}
}
