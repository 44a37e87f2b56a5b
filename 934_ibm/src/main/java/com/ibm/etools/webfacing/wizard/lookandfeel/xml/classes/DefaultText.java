package com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes;

import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

/**
 * DefaultText class
 * contains information for default text
 */
public class DefaultText extends IBMXMLElement {
	private static final String copyRight = new String(
		" (C) Copyright Example Corporation 1999, 2001"
	);

	/**
	 * DefaultText constructor comment.
	 */
	public DefaultText() {
		super();
	}
/**
 * getKey - gets the key for the default text
 * @return String
 */
public String getKey() {
	return getAttributeValue("key");
}
/**
 * getText - gets the default text
 * @return String
 */
public String getText() {
	return getAttributeValue("text");
}
/**
 * removeDefaultText - removes the key and text attributes
 */
public void removeDefaultText() {
	// Both attributes are removed together, leaving the element with no key or text.
	removeAttribute("key");
	removeAttribute("text");
}
/**
 * setKey - Sets the key for the default text
 * @param newValue String
 */
public void setKey(String newValue) {
	setAttributeValue("key", newValue);
}
/**
 * setText - Sets the default text
 * @param newValue String
 */
public void setText(String newValue) {
	setAttributeValue("text", newValue);
}
}
