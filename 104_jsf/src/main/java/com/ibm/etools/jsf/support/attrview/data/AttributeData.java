package com.ibm.etools.jsf.support.attrview.data;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Superclass of attribute data.
 */

public abstract class AttributeData {

	protected String attributeName;
	protected String value;
	protected boolean specified;
	protected boolean ambiguous;
	/**
	 * Kept so callers can see which nodes the current value and ambiguity were computed from.
	 */
	protected NodeList nodeList;	// originally selected nodes

	/**
	 * Constructor
	 */
	public AttributeData(String attributeName) {
		this.attributeName = attributeName;
	}

	/**
	 * Get attribute name.
	 * @return java.lang.String
	 */
	public String getAttributeName() {
		return attributeName;
	}

	/**
	 * Returns the attribute node.
	 */
	public Attr getAttributeNode(Node node) {
		return getAttributeNode(node, attributeName);
	}

	/**
	 * Returns the attribute node.
	 */
	private static Attr getAttributeNode(Node node, String name) {
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			return ((Element) node).getAttributeNode(name);
		}
		return null;
	}

	/**
	 * Gets the nodeList.
	 * Default scope is public
	 * @return NodeList
	 */
	public NodeList getNodeList() {
		return nodeList;
	}

	/**
	 * String value property reader method.
	 * Default scope is public
	 * @return java.lang.String
	 */
	public String getValue() {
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
	public void setValue(String newValue) {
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
