package com.ibm.etools.jsf.client.attrview.parts;

import com.ibm.etools.jsf.client.vct.model.ODCTreeItem;

/**
 * Told by an ODCTreePart when one of its items is selected or checked.
 */
public interface IODCTreePartListener {
	/**
	 * @param detail the SWT event detail (SWT.CHECK for a check change)
	 * @param checked the item's checked state after the change
	 * @param item the tree model item of the selected tree item
	 */
	void selectionChanged(int detail, boolean checked, ODCTreeItem item);
}
