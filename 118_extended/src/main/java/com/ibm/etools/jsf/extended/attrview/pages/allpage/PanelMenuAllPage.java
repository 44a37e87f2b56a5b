/*
 * Gives the panelMenu attribute page true/false combos for seven flag attributes and sends
 * tabindex through the tab-index check. All other attributes go to the superclass.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

public class PanelMenuAllPage extends ExtendedAllPage {
	
	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		if (attrName.equals("vertical") //$NON-NLS-1$
			|| attrName.equals("verticalBody") //$NON-NLS-1$
			|| attrName.equals("flyOpen") //$NON-NLS-1$
			|| attrName.equals("flyOpenBody") //$NON-NLS-1$
			|| attrName.equals("openInPlace") //$NON-NLS-1$
			|| attrName.equals("openSticky") //$NON-NLS-1$
			|| attrName.equals("selectAll") //$NON-NLS-1$			
			) {
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
		} else {
			super.fillAttributeDataMap(node, attrName);
		}
	}


	public boolean validateAttrValue(String name, String value) {
		// Matches tabindex ignoring case, unlike the exact-case name tests in
		// fillAttributeDataMap, so TabIndex also gets this check.
		if(name.equalsIgnoreCase("tabindex")) //$NON-NLS-1$
			return validateValueChangeTabIndex(name, value);
		else
			return super.validateAttrValue(name, value);
	}
}
