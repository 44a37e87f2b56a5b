/*
 * Forwards a menu choice to the page's abstract doRemove. createAddDeleteMenuItems enables it only
 * while the table has at least one selected row.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An action for remove in the ODCDirectTableEditor.<br>
 * 
 */

public class ODCDirectTableEditorRemoveAction extends ODCDirectTableEditorAction {

	protected ODCDirectTableEditorRemoveAction(String text, ODCDirectTableEditor page) {
		super(text, page);
	}

	protected ODCDirectTableEditorRemoveAction(String text, ImageDescriptor icon, ODCDirectTableEditor page) {
		super(text, icon, page);
	}

	public void run() {
		page.doRemove();
	}
}
