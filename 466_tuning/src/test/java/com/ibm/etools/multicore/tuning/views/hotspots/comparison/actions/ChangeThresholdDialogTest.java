package com.ibm.etools.multicore.tuning.views.hotspots.comparison.actions;

import static org.junit.Assert.*;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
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
 * The comparison's threshold dialog: a threshold below 1 (the harmless mistake) is refused with a message and OK
 * disabled; letters can't be typed; a threshold of 2 is taken when OK is pressed.
 */
public class ChangeThresholdDialogTest {
	private Shell shell;
	private TestDialog dialog;

	/** Opens the dialog without blocking and lets the test press its buttons. */
	private static class TestDialog extends ChangeThresholdDialog {
		TestDialog(Shell shell) {
			super(shell, "Threshold", "Show changes above", "times the base value", "1.5", new DeltaThresholdInputValidator());
			setBlockOnOpen(false);
		}

		Button button(int id) {
			return getButton(id);
		}

		void press(int id) {
			buttonPressed(id);
		}
	}

	@Before
	public void open() {
		shell = new Shell(Display.getDefault());
		dialog = new TestDialog(shell);
		dialog.open();
	}

	@After
	public void close() {
		dialog.close();
		shell.dispose();
	}

	@Test
	public void belowOneIsRefusedTwoIsTaken() {
		Text input = (Text) find(dialog.getShell(), true);
		Text error = (Text) find(dialog.getShell(), false);
		assertEquals("1.5", input.getText());
		assertTrue(dialog.button(IDialogConstants.OK_ID).isEnabled());

		input.setText("0.5");
		assertFalse(dialog.button(IDialogConstants.OK_ID).isEnabled());
		assertTrue(error.getVisible());
		assertTrue(error.getText().length() > 0);

		input.setText("");
		input.insert("2x");
		assertEquals("letters are not typed", "", input.getText());

		input.setText("2");
		assertTrue(dialog.button(IDialogConstants.OK_ID).isEnabled());
		assertFalse(error.getVisible());
		dialog.press(IDialogConstants.OK_ID);
		assertEquals("2", dialog.getThreshold());
	}

	/** The first editable (input) or read-only (error message) text of the dialog. */
	private static Control find(Composite parent, boolean editable) {
		for (Control c : parent.getChildren()) {
			if (c instanceof Text && ((c.getStyle() & SWT.READ_ONLY) == 0) == editable) {
				return c;
			}
			if (c instanceof Composite) {
				Control found = find((Composite) c, editable);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
