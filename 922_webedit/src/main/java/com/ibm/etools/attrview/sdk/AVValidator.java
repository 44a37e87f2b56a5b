package com.ibm.etools.attrview.sdk;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Attributes view framework: a validator of an attribute value being entered, with the attribute
 * name, the tags it applies to, the document and the selected nodes it is checked against
 * (implemented by the web page editor's HTMLValidator and its subclasses).
 */
public interface AVValidator {
	String getAttributeName();
	Document getDocument();
	NodeList getNodeList();
	String[] getTagNames();
	String getValue();
	void setValue(String value);
	/** the message for the current value, or null when it is fine */
	String getErrorMessage();
	/** how bad the current value is (0: fine) */
	int getErrorLevel();
	/** whether the current value may be set at all */
	boolean isValueAllowed();
}
