package com.ibm.etools.jsf.support.attrview.data;

import org.w3c.dom.NodeList;

/**
 * An abstract class which serves as a base class for all
 * jsf property data classes.
 */

public abstract class PropertyData {

	protected String value;
	protected boolean specified;
	protected boolean ambiguous;
	protected NodeList nodeList;

	/**
	 * PropertyData constructor.
	 */
	public PropertyData() {
		super();
	}

	/**
	 * Gets the nodeList.
	 *
	 * @return Returns a NodeList
	 */
	public NodeList getNodeList() {
		return nodeList;
	}

	/**
	 * String value property reader method.
	 * Default scope is public
	 * @return java.lang.String
	 */
	public java.lang.String getValue() {
		return value;
	}

	/**
	 * Return true, if this attribute is ambiguous.
	 */
	public boolean isAmbiguous() {
		return ambiguous;
	}

	public boolean isEnabled() {
		return true;
	}

	/**
	 * Return true, if this attribute is specified.
	 */
	public boolean isSpecified() {
		return specified;
	}

	/**
	 * Reset
	 */
	public void reset() {
		value = null;
		ambiguous = false;
		specified = false;
	}

	protected void setAmbiguous(boolean newAmbiguous) {
		this.ambiguous = newAmbiguous;
	}

	protected void setSpecified(boolean newSpecified) {
		this.specified = newSpecified;
	}

	/**
	 * Sets the value and specified property to true.
	 */
	public void setValue(java.lang.String newValue) {
		specified = true;
		value = newValue;
	}

	/**
	 * Copy specified attribute values.
	 */
	public void setValue(IAttributeData data) {
		if (data.isSpecified()) {
			setValue(data.getValue());
			setAmbiguous(data.isAmbiguous());
		} else {
			reset();
		}
	}

	/**
	 * Update data.
	 */
	public abstract void update(NodeList nodeList);

}
