/*
 * Handles the add button of a SingleListBox by asking for a directory and appending it; the box
 * skips the null path of a cancelled dialog.
 */
package com.ibm.etools.msg.importer.framework.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Shell;

final class SingleListBoxAddListener extends SelectionAdapter {
	private final SingleListBox listBox;

	SingleListBoxAddListener(SingleListBox parent) {
		listBox = parent;
	}

	public void widgetSelected(SelectionEvent e) {
		DirectoryDialog dialog = new DirectoryDialog(new Shell());
		String newpath = dialog.open();
		listBox.addToListContents(newpath);
		// Any input refreshes the viewer, since its content provider ignores input and reads the
		// backing list.
		listBox.viewList.setInput("");
		listBox.viewList.getList().forceFocus();
		listBox.updateButtons();
	}
}
