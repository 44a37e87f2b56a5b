/*
 * Handles the remove button of a SingleListBox: deletes each selected item from the backing list,
 * then refreshes the viewer and button states.
 */
package com.ibm.etools.msg.importer.framework.wizards;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class SingleListBoxRemoveListener extends SelectionAdapter {
	private final SingleListBox listBox;

	SingleListBoxRemoveListener(SingleListBox parent) {
		listBox = parent;
	}

	public void widgetSelected(SelectionEvent e) {
		StructuredSelection selection = (StructuredSelection) listBox.viewList.getSelection();

		Object selectionArray[] = selection.toArray();

		for (int i = 0; i < selectionArray.length; i++) {
			listBox.listContents.remove(selectionArray[i]);
		}
		// Any input makes the viewer reread the backing list, so the removed items disappear.
		listBox.viewList.setInput("");
		listBox.updateButtons();
	}
}
