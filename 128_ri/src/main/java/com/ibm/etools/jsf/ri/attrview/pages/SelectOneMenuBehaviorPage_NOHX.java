/*
 * Supplies SelectBehaviorPage_NOHX with a fixed help id and the bare, unprefixed selectOneMenu tag
 * name.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

public class SelectOneMenuBehaviorPage_NOHX extends SelectBehaviorPage_NOHX {
	
	public String getHelpId() {
        return "selectOneMenu_nohx" ; //$NON-NLS-1$
	}
	
	protected String getTagName() {
		return "selectOneMenu"; //$NON-NLS-1$
	}
}
