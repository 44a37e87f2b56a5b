/*
 * The tests open the copybook location dialog without blocking, starting from the location
 * "/u/cobol/copy". They find its widgets by walking the shell's control tree and drive them by
 * editing the text and firing synthetic Selection events at the buttons. They check that an empty
 * text disables OK, that OK hands back the edited text, and that Cancel leaves the first location
 * in place. Each test gets a fresh shell and dialog from open() and disposes of them in close().
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;


/**
 * The dialog that adds or edits a copybook location (preference and property pages' lists):
 * an empty location is refused, a typed one is handed back on OK.
 */
public class CobolPreferencePageCopybookLocationDialogTest {

	private Shell shell;
	private CobolPreferencePageCopybookLocationDialog dialog;

	@Before
	public void open() {
		shell = new Shell(Display.getDefault());
		// The second argument is the initial location that the tests assert on.
		dialog = new CobolPreferencePageCopybookLocationDialog(shell, "/u/cobol/copy", null);
		// Without this, open() would block in the dialog's event loop and the test body would
		// never run.
		dialog.setBlockOnOpen(false);
		dialog.open();
	}

	@After
	public void close() {
		dialog.close();
		shell.dispose();
	}

	/**
	 * Depth-first search that returns the first Text met, so the location field must come before
	 * any other Text in the tree.
	 */
	private static Text findText(Control c) {
		if (c instanceof Text)
			return (Text) c;
		if (c instanceof Composite)
			for (Control child : ((Composite) c).getChildren()) {
				Text t = findText(child);
				if (t != null)
					return t;
			}
		return null;
	}

	private static Button findButton(Control c, String label) {
		// Mnemonic markers are removed before comparing, so a label such as "&OK" matches "OK".
		if (c instanceof Button && label.equals(((Button) c).getText().replace("&", "")))
			return (Button) c;
		if (c instanceof Composite)
			for (Control child : ((Composite) c).getChildren()) {
				Button b = findButton(child, label);
				if (b != null)
					return b;
			}
		return null;
	}

	@Test
	public void emptyLocationIsRefused() {
		Text text = findText(dialog.getShell());
		assertEquals("/u/cobol/copy", text.getText());
		text.setText("");
		Button ok = findButton(dialog.getShell(), "OK");
		// The null check keeps a missing button from passing as a NullPointerException; it fails
		// the assertion instead.
		assertTrue(ok != null && !ok.isEnabled());
	}

	@Test
	public void typedLocationIsHandedBackOnOk() {
		Text text = findText(dialog.getShell());
		text.setText("/u/cobol/other");
		Button ok = findButton(dialog.getShell(), "OK");
		assertTrue(ok.isEnabled());
		// A synthetic Selection event runs the button's listeners as a click would, letting the
		// dialog read the text before it closes.
		ok.notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
		assertEquals("/u/cobol/other", dialog.getCopybookLocation());
	}

	@Test
	public void cancelKeepsTheFirstLocation() {
		Text text = findText(dialog.getShell());
		text.setText("/elsewhere");
		Button cancel = findButton(dialog.getShell(), "Cancel");
		cancel.notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
		// After Cancel, "/elsewhere" is discarded and the constructor's value is still returned.
		assertEquals("/u/cobol/copy", dialog.getCopybookLocation());
	}
}
