/*
 * Property page for the pagerDeluxe tag, using PagerBasePage's controls.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class PagerDeluxePage extends PagerBasePage {

	public PagerDeluxePage() {
		super();
		tagName = EXTENDED_PREFIX + "pagerDeluxe"; //$NON-NLS-1$
	}

}
