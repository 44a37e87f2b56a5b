/*
 * Checks the extra area of a question dialog that is shown when task lists do not match. Given
 * four values, createCustomArea returns a Composite whose children are all Labels, and the test
 * reads their texts in order. With fewer values, or none, it returns null and the dialog shows
 * only its message.
 */
package com.ibm.etools.portal.internal.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The unmatched task list question shows its four values in a grid under the message, or only the message. */
public class UnmatchedTaskListMessageDialogTest {

	/**
	 * The arguments are a title, no image, a message, the QUESTION kind, the buttons Yes and No
	 * with Yes as the default, and the values for the grid.
	 */
	private static UnmatchedTaskListMessageDialog dialog(Shell shell, String[] vars) {
		return new UnmatchedTaskListMessageDialog(shell, "Task list", null, "The task lists do not match.",
				MessageDialog.QUESTION, new String[] { "Yes", "No" }, 0, vars);
	}

	@Test
	public void gridOfTheFourValues() {
		Shell shell = new Shell(Display.getDefault());
		try {
			Composite parent = new Composite(shell, 0);
			Composite grid = (Composite) dialog(shell, new String[] { "Page A", "3", "Page B", "2" }).createCustomArea(parent);
			Control[] cells = grid.getChildren();
			// 3 columns: an empty corner, 3 headers, then the two rows of values
			String[] texts = new String[cells.length];
			for (int i = 0; i < cells.length; i++) {
				texts[i] = ((Label) cells[i]).getText();
			}
			// Read row by row on three columns, the nine labels are: the empty corner, M0 and M1;
			// then M2, "Page A" and "3"; then M3, "Page B" and "2". So vars[0] and vars[1] fill
			// the first labelled row, and vars[2] and vars[3] fill the second.
			assertArrayEquals(new String[] { "", Messages._UI_UnmatchedTaskListMessageDialog_0, Messages._UI_UnmatchedTaskListMessageDialog_1,
					Messages._UI_UnmatchedTaskListMessageDialog_2, "Page A", "3", Messages._UI_UnmatchedTaskListMessageDialog_3, "Page B",
					"2" }, texts);
			// Two values are not enough, and the result is null just as it is for null values.
			assertNull(dialog(shell, new String[] { "Page A", "3" }).createCustomArea(parent));
			assertNull(dialog(shell, null).createCustomArea(parent));
		} finally {
			shell.dispose();
		}
	}
}
