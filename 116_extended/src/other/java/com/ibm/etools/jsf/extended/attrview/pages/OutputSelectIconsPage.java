/*
 * Property page for the outputSelecticons tag, using PagerBasePage's controls.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class OutputSelectIconsPage extends PagerBasePage {

	public OutputSelectIconsPage() {
		super();
		tagName = EXTENDED_PREFIX + "outputSelecticons"; //$NON-NLS-1$
	}
}
