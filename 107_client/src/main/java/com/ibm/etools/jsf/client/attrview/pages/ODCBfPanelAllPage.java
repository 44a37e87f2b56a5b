/*
 * Attribute 'All' page for the bfPanel tag that offers four switch attributes as true/false enum
 * choices and leaves every other attribute to ODCAllPage.
 */
package com.ibm.etools.jsf.client.attrview.pages;

import org.w3c.dom.Node;

public class ODCBfPanelAllPage extends ODCAllPage {

	public ODCBfPanelAllPage() {
		super();
		tagName = "bfPanel"; //$NON-NLS-1$
	}

	@Override
	protected void fillAttributeDataMap(Node node, String attrName) {
		if (attrName.equals("showFinishCancelButton") || //$NON-NLS-1$
				attrName.equals("disableCancel") || //$NON-NLS-1$
				attrName.equals("disableFinish") || //$NON-NLS-1$
				attrName.equals("disableTab")) { //$NON-NLS-1$
			// Uses the same map keys the parent fills: Type, the stored values and their display
			// labels.
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
		} else {
			super.fillAttributeDataMap(node, attrName);
		}
	}
}
