/*
 * Checks that the attribute name dialog lists the names passed to setItems only up to the first
 * null, and that OK does nothing until a name is selected. The dialog opens without blocking and
 * is driven through its list and by sending Selection to its default button.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class ODCAttributeNameSelectionDialogTest {

	/**
	 * Searches depth first for the first List control under c, or returns null.
	 */
	private static List list(Composite c) {
		for (Control child : c.getChildren()) {
			if (child instanceof List) return (List) child;
			if (child instanceof Composite) {
				List l = list((Composite) child);
				if (l != null) return l;
			}
		}
		return null;
	}

	@Test
	public void listsNamesUpToNullAndOkNeedsASelection() {
		Shell shell = new Shell(Display.getDefault());
		try {
			ODCAttributeNameSelectionDialog d = new ODCAttributeNameSelectionDialog(shell);
			// The null ends the list, so "style" after it must not appear.
			d.setItems(new String[] {"width", "height", null, "style"});
			d.setBlockOnOpen(false);
			d.open();
			List l = list(d.getShell());
			assertArrayEquals(new String[] {"width", "height"}, l.getItems());
			// Clearing the selection makes the first press test the case where nothing is chosen.
			l.deselectAll();
			d.getShell().getDefaultButton().notifyListeners(SWT.Selection, null);
			assertFalse(d.getShell().isDisposed()); // nothing chosen: stays open
			assertNull(d.getSelectedName());
			// Index 1 is "height", the name expected once the second press closes the dialog with
			// OK.
			l.select(1);
			d.getShell().getDefaultButton().notifyListeners(SWT.Selection, null);
			assertEquals(Window.OK, d.getReturnCode());
			assertEquals("height", d.getSelectedName());
		} finally {
			shell.dispose();
		}
	}
}
