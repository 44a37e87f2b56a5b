/*
 * Opens the indexing-off dialog without blocking, then searches its widget tree to check the
 * window title, the text of the preference-page link and the label of the button before closing
 * it.
 */
package com.ibm.etools.mft.refactor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.junit.Assume;
import org.junit.Test;

/**
 * The dialog a refactoring shows when it needs the index and indexing is turned off: the error, an
 * OK button and the link to the index preference page.
 */
public class IndexingDisabledDialogTest {

	@Test
	public void offersTheIndexPreferencePage() {
		// Skips rather than fails when no X display is set, because creating the SWT Display needs
		// one.
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		Display display = Display.getDefault();
		Shell parent = new Shell(display);
		try {
			// The arguments are the title, no image, the message, the error kind, a single OK
			// label, and index 0 as the default button.
			IndexingDisabledDialog dialog = new IndexingDisabledDialog(parent, "Rename", null,
					"The rename cannot be done while indexing is off.", MessageDialog.ERROR, new String[] { IDialogConstants.OK_LABEL }, 0);
			// Without this, open() would run the dialog's event loop and wait for the user instead
			// of returning.
			dialog.setBlockOnOpen(false);
			dialog.open();
			assertEquals("Rename", dialog.getShell().getText());
			// The link is found by its type, so its place in the layout does not matter; find
			// returns null when there is no link.
			Hyperlink link = find(dialog.getShell(), Hyperlink.class);
			assertNotNull(link);
			assertEquals("Open the index preference page to turn indexing on", link.getText());
			// find returns the first Button in depth-first order, so this holds as long as OK is
			// the first button in the tree.
			assertEquals(IDialogConstants.OK_LABEL, find(dialog.getShell(), Button.class).getText());
			dialog.close();
		}
		finally {
			// Disposing the parent shell also disposes the dialog's shell when an assertion fails
			// before close().
			parent.dispose();
		}
	}

	/**
	 * Depth-first, pre-order search: the control is tested before its children, and the first
	 * match wins.
	 */
	private static <T> T find(Control c, Class<T> type) {
		if (type.isInstance(c)) {
			return type.cast(c);
		}
		if (c instanceof Composite) {
			for (Control child : ((Composite) c).getChildren()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
