/*
 * Reuses the input-text messages page for selectOneListbox, with a prefixed tagName field and a
 * bare getTagName value.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

public class SelectOneListboxMessagesPage extends InputTextMessagesPage {
	public SelectOneListboxMessagesPage() {
		this.tagName = HTML_PREFIX + "selectOneListbox"; //$NON-NLS-1$
	}

	protected String getTagName() {
		return "selectOneListbox"; //$NON-NLS-1$
	}
}
