/*
 * Holds a parent composite and an optional page composite; setVisible shows or hides both and
 * skips any that are disposed, while dispose releases only the page, which setViewPage must supply
 * first.
 */
package com.ibm.etools.webedit.taglib.vct;

import com.ibm.etools.webedit.attributes.IAttributeViewFolder;

import org.eclipse.swt.widgets.Composite;

public class CustomAttributeViewFolder implements IAttributeViewFolder{
	Composite customParent;
	Composite viewPage;
	
	public CustomAttributeViewFolder(Composite parent) {
		customParent = parent;
	}
	
	public void dispose() {
		if (viewPage != null) {
			viewPage.dispose();
			// Cleared so that a second dispose call does nothing.
			viewPage = null;
		}
	}

	public void setViewPage(Composite page) {
		viewPage = page;
	}
	
	public void setVisible(boolean visible) {
		if (customParent != null && !customParent.isDisposed()) {
			customParent.setVisible(visible);
		}
		if (viewPage != null && !viewPage.isDisposed()) {
			viewPage.setVisible(visible);
		}
	}
}
