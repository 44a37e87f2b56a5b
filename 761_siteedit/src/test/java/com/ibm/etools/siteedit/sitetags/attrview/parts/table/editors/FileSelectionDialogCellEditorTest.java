package com.ibm.etools.siteedit.sitetags.attrview.parts.table.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The nav tag table's file cell editor: value round trip, its Browse/Import menu, no dialog without a document. */
public class FileSelectionDialogCellEditorTest {

	@Test
	public void valueMenuAndBrowseWithoutDocument() {
		Shell shell = new Shell(Display.getDefault());
		try {
			FileSelectionDialogCellEditor ed = new FileSelectionDialogCellEditor(shell, null, "img", "src", 0);
			ed.setValue("images/a.gif");
			assertEquals("images/a.gif", ed.getValue());
			ed.createSubMenu(ed.result);
			assertEquals(2, ed.menuItems.length);
			assertEquals(ed.items[1], ed.menuItems[1].getText());
			assertNull(ed.browse(0));
			ed.dispose();
		} finally {
			shell.dispose();
		}
	}
}
