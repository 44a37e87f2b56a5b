/*
 * Attribute page for the outputSelecticons tag that shows only the common id, style and class
 * fields.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class OutputSelectIconsPage extends PagerBasePage {

	public OutputSelectIconsPage() {
		tagName = new StringBuffer().append(EXTENDED_PREFIX).append("outputSelecticons").toString();
	}

	public String getHelpId() {
		return "outputSelectIcon";
	} 

}
