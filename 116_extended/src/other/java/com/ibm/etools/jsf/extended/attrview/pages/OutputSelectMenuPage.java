/*
 * Property page for the outputSelectmenu tag, using PagerBasePage's controls.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class OutputSelectMenuPage extends PagerBasePage {

	public OutputSelectMenuPage() {
		super();
		tagName = EXTENDED_PREFIX + "outputSelectmenu"; //$NON-NLS-1$
	}
}
