/*
 * Holds the ODCDirectTableEditor page that each context-menu action was built for, so that every
 * subclass's run method can call the matching operation on that page.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An action for a ODCDirectTableEditor.<br>
 * 
 */

public class ODCDirectTableEditorAction extends Action {
	protected ODCDirectTableEditor page;

	protected ODCDirectTableEditorAction(String text, ODCDirectTableEditor page) {
		super(text);
		this.page = page;
	}

	protected ODCDirectTableEditorAction(String text, ImageDescriptor icon, ODCDirectTableEditor page) {
		super(text, icon);
		this.page = page;
	}
}
