/*
 * Attribute page for the outputSelectmenu tag: it shows only the id, style and class pairs built
 * by PagerBasePage.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class OutputSelectMenuPage extends PagerBasePage {

	public OutputSelectMenuPage() {
        super();
        
        tagName = EXTENDED_PREFIX + "outputSelectmenu"; //$NON-NLS-1$
	}
	
	public String getHelpId() {
		return "outputSelectMenu"; //$NON-NLS-1$
	}

}
