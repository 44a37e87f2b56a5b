package com.ibm.etools.struts.jspeditor.vct.attrview;

/**
 * A NamedValue indicates a pair of an attribute name and it's value.
 */
public class NamedValue {
	private String name;
	private String value;
	/**
	 * True when the attribute appears in the document, not merely a default.
	 */
	private boolean specified;
	
	/**
	 * Creates an attribute that is marked as specified.
	 * 
	 * @param name	the attribute name
	 * @param value	the attribute value
	 */
	public NamedValue(String name, String value) {
		this.name = name;
		this.value = value;
		specified = true;
	}
	
	/**
	 * Creates an attribute with the given specified state.
	 * 
	 * @param name	the attribute name
	 * @param value	the attribute value
	 * @param specified	is specified in the document?
	 */
	public NamedValue(String name, String value, boolean specified) {
		this.name = name;
		this.value = value;
		this.specified = specified;
	}
	
	public String getName() {
		return name;
	}
	
	public String getValue() {
		return value;
	}
	
	public boolean isSpecified() {
		return specified;
	}
}
