/*
 * Shows the composite extension tag with no editable attributes: create fills a two-column
 * container with a single message label.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.composite;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;

import org.eclipse.swt.widgets.Composite;

public class ExtensionPage extends JsfPage {

	public ExtensionPage() {
		super("");
		tagName = COMPOSITE_PREFIX + "extension";
	}

	protected void create() {
		Composite container = createPageContainer(2);
		JsfWidgetUtil.createLabel(getWidgetFactory(), container, Messages.NoAttributesToDisplay);
	}

	/**
	 * No pair is registered on this page, so a value change is ignored.
	 */
	public void fireValueChange(AVData data) {
		
	}

	public String getHelpId() {
		return "extension"; //$NON-NLS-1$
	}
}
