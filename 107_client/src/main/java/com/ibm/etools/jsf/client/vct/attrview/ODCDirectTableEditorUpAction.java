/*
 * Forwards a menu choice to the page's abstract doUp. fillContextMenu enables it only when
 * isUpAvailable finds a selected row other than the first one.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An action for up in the ODCDirectTableEditor.<br>
 * 
 */

public class ODCDirectTableEditorUpAction extends ODCDirectTableEditorAction {

	protected ODCDirectTableEditorUpAction(String text, ODCDirectTableEditor page) {
		super(text, page);
	}

	protected ODCDirectTableEditorUpAction(String text, ImageDescriptor icon, ODCDirectTableEditor page) {
		super(text, icon, page);
	}

	public void run() {
		page.doUp();
	}
}
