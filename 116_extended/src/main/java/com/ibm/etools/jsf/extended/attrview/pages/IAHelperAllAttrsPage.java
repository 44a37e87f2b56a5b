package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

import org.w3c.dom.Node;

/**
 *          The All page for the Extended HTML INPUT IAHelper data widget.
 */
public class IAHelperAllAttrsPage extends ExtendedAllPage {

	/**
	 * autoTab gets boolean choices. imeMode gets a fixed value list with no display labels.
	 */
	public void fillAttributeDataMap(Node node, String aAttrName) {
		if (aAttrName.equals("autoTab")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
		} 
		else if (aAttrName.equals("imeMode")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", new String[] { //$NON-NLS-1$
					"auto", //$NON-NLS-1$
							"active", //$NON-NLS-1$
							"inactive", //$NON-NLS-1$
							"disabled"}); //$NON-NLS-1$
		} 
		else {
			super.fillAttributeDataMap(node, aAttrName);
		}
	}
}
