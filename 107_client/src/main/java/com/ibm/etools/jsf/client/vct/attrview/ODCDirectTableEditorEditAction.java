/*
 * Forwards a menu choice to doEdit, which opens the cell editor for the stored column only when
 * exactly one table row is selected.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An action for edit in the ODCDirectTableEditor.<br>
 * 
 */

public class ODCDirectTableEditorEditAction extends ODCDirectTableEditorAction {
	/**
	 * This is the position in the getMenuColumns array, used directly as the cell editor column,
	 * so the two arrays must line up.
	 */
	int index;

	protected ODCDirectTableEditorEditAction(String text, int index, ODCDirectTableEditor page) {
		super(text, page);
		this.index = index;
	}

	protected ODCDirectTableEditorEditAction(String text, ImageDescriptor icon, int index, ODCDirectTableEditor page) {
		super(text, icon, page);
		this.index = index;
	}

	public void run() {
		page.doEdit(index);
	}
}
