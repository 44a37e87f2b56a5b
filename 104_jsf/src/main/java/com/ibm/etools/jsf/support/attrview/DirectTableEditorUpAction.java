/*
 * Context-menu action whose run delegates to the owning page's doUp; the page enables it according
 * to isUpAvailable.
 */
package com.ibm.etools.jsf.support.attrview;

import org.eclipse.jface.resource.ImageDescriptor;

public class DirectTableEditorUpAction extends DirectTableEditorAction {
	protected DirectTableEditorUpAction(String text, DirectTableEditorPage page) {
		super(text, page);
	}
	protected DirectTableEditorUpAction(String text, ImageDescriptor image, DirectTableEditorPage page) {
		super(text, image, page);
	}
	public void run() {
		page.doUp();
	}
}
