/*
 * Attribute page for the outputSelecticons tag: it shows only the id, style and class pairs built
 * by PagerBasePage.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class OutputSelectIconsPage extends PagerBasePage {

	public OutputSelectIconsPage(){
        super();
        
        tagName = EXTENDED_PREFIX + "outputSelecticons"; //$NON-NLS-1$
	}
		
	public String getHelpId() {
		return "outputSelectIcon"; //$NON-NLS-1$
	}

}
