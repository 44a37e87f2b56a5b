/*
 * Sets up the panelSection attribute page, where initClosed is shown as a true/false combo and
 * every other attribute is handled by the superclass.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

public class PanelSectionAllPage extends ExtendedAllPage {

	/**
	 * Constructor for PanelSectionAllPage
	 */
	public PanelSectionAllPage() {
		super();
		// Assigned after super(), so this value stands.
		tagName = "panelSection"; //$NON-NLS-1$
	}

	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		if (attrName.equals("initClosed")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
		} else
			super.fillAttributeDataMap(node, attrName);
	}
}
