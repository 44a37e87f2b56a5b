/*
 * Forwards a menu choice to the page's abstract doDown. fillContextMenu enables it only when
 * isDownAvailable finds a selected row that is not the last one.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An action for down in the ODCDirectTableEditor.<br>
 */

public class ODCDirectTableEditorDownAction extends ODCDirectTableEditorAction {

	protected ODCDirectTableEditorDownAction(String text, ODCDirectTableEditor page) {
		super(text, page);
	}

	protected ODCDirectTableEditorDownAction(String text, ImageDescriptor icon, ODCDirectTableEditor page) {
		super(text, icon, page);
	}

	public void run() {
		page.doDown();
	}
}
