/*
 * Tests that the label dialog reads a "previous,A|next,B" string into its controls and that
 * getTargetValue writes the same string back.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts.table.editors;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The previous/next label dialog of the nav tag table: parses "previous,A|next,B" and writes it back. */
public class LabelSelectionDialogCellEditorTest {

	/**
	 * Calls the dialog's non-public getTargetValue by reflection.
	 */
	private static String target(Object dialog) throws Exception {
		Method m = dialog.getClass().getDeclaredMethod("getTargetValue");
		m.setAccessible(true);
		return (String) m.invoke(dialog);
	}

	@Test
	public void labelsRoundTripAndEmptyGivesEmpty() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			LabelSelectionDialogCellEditor ed = new LabelSelectionDialogCellEditor(shell);
			LabelSelectionDialogCellEditor.LabelDialog d = ed.new LabelDialog(shell, "t", "previous,Back|next,Forward");
			// create builds the dialog's controls from the initial string before the value is read
			// back.
			d.create();
			assertEquals("previous,Back|next,Forward", target(d));
			d.close();
			// A dialog given an empty string and never created also gives an empty string.
			assertEquals("", target(ed.new LabelDialog(shell, "t", "")));
		} finally {
			shell.dispose();
		}
	}
}
