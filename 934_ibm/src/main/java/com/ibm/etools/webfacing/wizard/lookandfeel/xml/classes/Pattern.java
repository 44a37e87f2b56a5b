package com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes;

import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

/**
 * Pattern class
 *
 *
 */
public class Pattern extends IBMXMLElement {
	/**
	 * Pattern constructor comment.
	 */
	public Pattern() {
		super();
	}
/**
 * getPrefix - gets the prefix attribute
 * @return String
 */
public String getPrefix() {
	return getAttributeValue("prefix");
}
/**
 * getSeparator - gets the separator attribute
 * @return String
 */
public String getSeparator() {
	return getAttributeValue("separator");
}
/**
 * removePattern - deletes the prefix and separator attributes
 */
public void removePattern() {
	// Both the prefix and separator attributes are removed together.
	removeAttribute("prefix");
	removeAttribute("separator");
}
/**
 * setPrefix - set the prefix attribute
 * @param newValue java.lang.String
 */
public void setPrefix(String newValue) {
	setAttributeValue("prefix", newValue);
}
/**
 * setSeparator - sets the separator attribute
 * @param newValue java.lang.String
 */
public void setSeparator(String newValue) {
	setAttributeValue("separator", newValue);
}
}
