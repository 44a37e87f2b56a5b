/*
 * Attribute page for the outputSelectmenu tag that shows only the common id, style and class
 * fields from PagerBasePage.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class OutputSelectMenuPage extends PagerBasePage {

	public OutputSelectMenuPage() {
		tagName = new StringBuffer().append(EXTENDED_PREFIX).append("outputSelectmenu").toString();
	}

	public String getHelpId() {
		return "outputSelectMenu";
	} 

}
