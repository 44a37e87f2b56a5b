/*
 * Property page for the pagerWeb tag, using PagerBasePage's controls.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class PagerWebPage extends PagerBasePage {

	public PagerWebPage() {
		super();
		tagName = EXTENDED_PREFIX + "pagerWeb"; //$NON-NLS-1$
	}

}
