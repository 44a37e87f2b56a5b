/*
 * Forwards a menu choice to the page's abstract doAdd. createAddDeleteMenuItems adds it without
 * setting an enabled state, so it stays usable even when no row is selected.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An action for add in the ODCDirectTableEditor.<br>
 */

public class ODCDirectTableEditorAddAction extends ODCDirectTableEditorAction {

	protected ODCDirectTableEditorAddAction(String text, ODCDirectTableEditor page) {
		super(text, page);
	}

	protected ODCDirectTableEditorAddAction(String text, ImageDescriptor icon, ODCDirectTableEditor page) {
		super(text, icon, page);
	}

	public void run() {
		page.doAdd();
	}
}
