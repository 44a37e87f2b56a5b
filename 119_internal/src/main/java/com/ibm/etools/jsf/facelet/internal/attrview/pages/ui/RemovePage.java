/*
 * Shows an attribute page for the Facelets remove tag that holds only a label saying there are no
 * attributes to display.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.ui;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;

import org.eclipse.swt.widgets.Composite;

public class RemovePage extends JsfPage {

	public RemovePage() {
		super(""); //$NON-NLS-1$
		tagName = FACELETS_PREFIX + "remove"; //$NON-NLS-1$
	}

	protected void create() {
		Composite parent = createPageContainer(2);
		JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.NoAttributesToDisplay);
	}

	/**
	 * Left empty because the page creates no pairs, so no value changes come in to send.
	 */
	public void fireValueChange(AVData d) {
	}

	public String getHelpId() {
		return "remove"; //$NON-NLS-1$
	}
}
