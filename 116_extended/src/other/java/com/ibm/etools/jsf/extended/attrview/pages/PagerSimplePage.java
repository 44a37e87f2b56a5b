/*
 * Property page for the pagerSimple tag, using PagerBasePage's controls.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class PagerSimplePage extends PagerBasePage {

	public PagerSimplePage() {
		super();
		tagName = EXTENDED_PREFIX + "pagerSimple"; //$NON-NLS-1$
	}

}
