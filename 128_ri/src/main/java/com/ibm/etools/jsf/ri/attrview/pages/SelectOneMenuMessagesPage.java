/*
 * Reuses the input-text messages page for selectOneMenu, with a prefixed tagName field and a bare
 * getTagName value.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

public class SelectOneMenuMessagesPage extends InputTextMessagesPage {
	public SelectOneMenuMessagesPage() {
		this.tagName = HTML_PREFIX + "selectOneMenu"; //$NON-NLS-1$
	}

	protected String getTagName() {
		return "selectOneMenu"; //$NON-NLS-1$
	}
}
