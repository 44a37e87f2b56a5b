/*
 * Attribute page for the pagerWeb tag, showing only the pairs built by PagerBasePage.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class PagerWebPage extends PagerBasePage {
	public PagerWebPage() {
        super();
        
        tagName = EXTENDED_PREFIX + "pagerWeb"; //$NON-NLS-1$
	}
			
	public String getHelpId() {
		return "pagerWebPage"; //$NON-NLS-1$
	}
}
