/*
 * Opens the real dialog without blocking, types a URL into its first text field, presses OK and
 * reads back the collected attributes. This is done once with a URL and once with an empty field,
 * on a shared parent shell.
 */
package com.ibm.etools.rpe.html.internal.actions.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Assume;
import org.junit.Test;

/** The Insert Inline Frame dialog as a user fills it: the URL typed is its src; an empty field gives no src. */
public class InsertIFrameDialogTest {

	/**
	 * Returns the first Text widget in a depth-first walk of the control tree. The test relies on
	 * the URL field being that first Text.
	 */
	private static Text findText(Control control) {
		if (control instanceof Text) {
			return (Text) control;
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				Text text = findText(child);
				if (text != null) {
					return text;
				}
			}
		}
		return null;
	}

	private static String run(Shell shell, String typed) {
		InsertIFrameDialog dialog = new InsertIFrameDialog(shell, null, null);
		// Without blocking, open returns at once so the test can fill the field and press OK
		// itself.
		dialog.setBlockOnOpen(false);
		dialog.open();
		assertEquals("Insert Inline Frame", dialog.getShell().getText());
		findText(dialog.getShell()).setText(typed);
		// okPressed collects the attribute values from the fields.
		dialog.okPressed();
		// An attribute with no field value is read back as an empty string.
		assertEquals("", dialog.getAttribute("width"));
		// The src attribute is read under its upper-case key.
		return dialog.getAttribute("SRC");
	}

	@Test
	public void urlBecomesSrc() {
		// Skips the test, rather than failing it, when no X display is set.
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			assertEquals("frames/menu.html", run(shell, "frames/menu.html"));
			// An empty URL field gives no src attribute at all, so getAttribute returns null.
			assertNull(run(shell, ""));
		} finally {
			shell.dispose();
		}
	}
}
