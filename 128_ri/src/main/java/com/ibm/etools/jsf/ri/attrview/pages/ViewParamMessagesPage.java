/*
 * Reuses the input-text messages page for the core viewParam tag, with getTagName returning the
 * bare name and createLabel drawing nothing.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import org.eclipse.swt.widgets.Composite;

public class ViewParamMessagesPage extends InputTextMessagesPage {

	public ViewParamMessagesPage() {
		tagName = CORE_PREFIX + "viewParam"; //$NON-NLS-1$
	}
	protected String getTagName() {
		return "viewParam"; //$NON-NLS-1$
	}
	protected void createLabel(Composite parent) {
	}
}
