/*
 * Reuses the inputText messages page for selectOneRadio, but with the selectOneRadio tag name.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

public class SelectOneRadioMessagesPage extends InputTextMessagesPage{
	
	public SelectOneRadioMessagesPage() {
		super();
		tagName = HTML_PREFIX+"selectOneRadio";
	}

	/**
	 * Returns the bare name, while the constructor sets tagName with the prefix.
	 */
	protected String getTagName() {
		return "selectOneRadio";
	}
}
