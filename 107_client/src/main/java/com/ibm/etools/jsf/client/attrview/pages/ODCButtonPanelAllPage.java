/*
 * Supplies the buttonPanel tag's attribute data to the generic all-attributes page. alignContent
 * becomes an enumerated choice, and every other attribute uses the inherited handling.
 */
package com.ibm.etools.jsf.client.attrview.pages;

import com.ibm.etools.jsf.client.internal.nls.Messages;

import org.w3c.dom.Node;

public class ODCButtonPanelAllPage extends ODCAllPage {
	protected static final String[] ALIGN_CHOICES_VALUES = ODCButtonPanelBasicsPage.ALIGN_VALUES;
	/**
	 * Display names in the same order as ALIGN_CHOICES_VALUES, so index 0 pairs Top with "top",
	 * and so on.
	 */
	protected static final String[] ALIGN_CHOICES = {Messages.ODCButtonPanelBasicsPage_Top, Messages.ODCButtonPanelBasicsPage_Right, Messages.ODCButtonPanelBasicsPage_Bottom, Messages.ODCButtonPanelBasicsPage_Left};
	
	public ODCButtonPanelAllPage() {
		super();
		tagName = "buttonPanel"; //$NON-NLS-1$
	}

	@Override
	protected void fillAttributeDataMap(Node node, String attrName) {
		if (attrName.equals("alignContent")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", ALIGN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", ALIGN_CHOICES); //$NON-NLS-1$
		} else {
			super.fillAttributeDataMap(node, attrName);
		}
	}
}
