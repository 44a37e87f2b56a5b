/*
 * Attribute page for the pagerWeb tag that shows only the common id, style and class fields.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class PagerWebPage extends PagerBasePage {

	public PagerWebPage() {
		super();
		tagName = new StringBuffer().append(EXTENDED_PREFIX)
				.append("pagerWeb").toString();
	}

	public String getHelpId() {
		return "pagerWebPage";
	}
}
