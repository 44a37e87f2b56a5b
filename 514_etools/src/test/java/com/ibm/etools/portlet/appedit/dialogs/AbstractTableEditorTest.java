package com.ibm.etools.portlet.appedit.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/**
 * The value-table dialogs (window states, wild cards, preference values) share AbstractTableEditor: entries move up/down
 * within bounds, the selected one is removed, and OK refills the caller's list in place in table order.
 */
public class AbstractTableEditorTest {

	@Test
	public void reorderRemoveAndOkRefillTheCallersList() {
		Shell shell = new Shell(Display.getDefault());
		try {
			Values dialog = new Values(shell);
			List values = new ArrayList(Arrays.asList("a", "b", "c"));
			dialog.setValues(values);
			dialog.create();
			assertEquals(3, dialog.fValueTable.getItemCount());

			dialog.fValueTable.select(0);
			dialog.reorderEntry(true); // first entry: no move up
			dialog.fValueTable.select(2);
			dialog.reorderEntry(false); // last entry: no move down
			dialog.reorderEntry(true); // c before b, selection follows c
			assertEquals(1, dialog.fValueTable.getSelectionIndex());
			dialog.fValueTable.select(0);
			dialog.removeEntries();
			dialog.okPressed();
			assertSame(values, dialog.getValues());
			assertEquals(Arrays.asList("c", "b"), values);
		} finally {
			shell.dispose();
		}
	}

	private static class Values extends AbstractTableEditor {
		Values(Shell shell) {
			super(shell, "values");
		}

		protected Control createDialogArea(Composite parent) {
			Composite composite = (Composite) super.createDialogArea(parent);
			createParameterComposite(composite, 2);
			return composite;
		}
	}
}
