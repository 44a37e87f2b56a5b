package com.ibm.etools.sfm.cia.generator.sequenceflow;

import org.w3c.dom.Element;

public class ElementQualifier {

	/**
	 * The <code>DOMElement</code> of a field on a message flow
	 * (simple flow) component. Its tag name is "MRElement".
	 */
	protected Element element = null;

	/**
	 * A collection of <code>DOMElement</code> objects that represent 
	 * a Data Mapping Qualifiers list.
	 */
	protected Element[] validValues = null;

	/**
	 * Standard exception handling variable for error messaging
	 */
	private String errorMsg = "";
	
	public ElementQualifier() { // Constructor
		super();
	}
	
	public ElementQualifier(Element el) {
		super();
		String methodName = "ElementQualifier(Element)";

		// A null element raises NullPointerException, while a wrong tag raises a plain
		// RuntimeException.
		if (null == el) {
			errorMsg = "element not found";
			throw new NullPointerException(errorMsg);
		}
		else if (el.getTagName().equals("MRElement")) {
			setElement(el);
		}
		else{
			errorMsg = "element not found";
			throw new RuntimeException(errorMsg);
		}
	}
	
	/**
	 * Gets the DOM Element for the field.
	 * @return org.w3c.dom.Element a field.
	 */
	public Element getElement() {
		return element;
	}
	/**
	 * Gets the DOM Elements for the set.
	 * @return org.w3c.dom.Element[] a set.
	 */
	public Element[] getValidValues() {
		return validValues;
	}
	/**
	 * Sets the field.
	 * @param el The element in DOM format.
	 */
	public void setElement(Element el) {
		element = el;
	}
	/**
	 * Sets the set.
	 */
	public void setValidValues(Element[] e) {
		validValues = e;
	}
	
}
