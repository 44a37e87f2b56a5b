/*
 * Opens the panel section dialog without blocking so the test can type into its text field and
 * then end it in two ways. Firing the default button must give OK and keep the typed label.
 * Closing the dialog must leave the label empty.
 */
package com.ibm.etools.jsf.extended.palette.actions;

import static org.junit.Assert.assertEquals;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

public class PanelSectionDialogTest {

	/**
	 * Returns the first Text control found depth-first, or null if the tree holds none.
	 */
	private static Text text(Composite c) {
		for (Control child : c.getChildren()) {
			if (child instanceof Text) return (Text) child;
			if (child instanceof Composite) {
				Text t = text((Composite) child);
				if (t != null) return t;
			}
		}
		return null;
	}

	@Test
	public void okKeepsTheTypedLabelAndCancelDoesNot() {
		Shell shell = new Shell(Display.getDefault());
		try {
			PanelSectionDialog d = new PanelSectionDialog(shell);
			// Without blocking, open() returns at once and the test drives the dialog on its own
			// thread.
			d.setBlockOnOpen(false);
			d.open();
			text(d.getShell()).setText("Orders");
			// Sends a selection event to the default button's listeners, as a click would, with no
			// event data supplied.
			d.getShell().getDefaultButton().notifyListeners(SWT.Selection, null);
			assertEquals(Window.OK, d.getReturnCode());
			assertEquals("Orders", d.getLabel());

			PanelSectionDialog c = new PanelSectionDialog(shell);
			c.setBlockOnOpen(false);
			c.open();
			text(c.getShell()).setText("Ignored");
			// Closing the dialog without pressing a button must not store the typed text.
			c.close();
			assertEquals("", c.getLabel());
		} finally {
			// Disposing the parent shell also disposes any dialog shell still open beneath it.
			shell.dispose();
		}
	}
}
