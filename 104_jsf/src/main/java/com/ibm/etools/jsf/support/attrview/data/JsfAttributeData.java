package com.ibm.etools.jsf.support.attrview.data;

import com.ibm.etools.jsf.support.FindNodeUtil;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * An abstract class which serves as a base class for all
 * JSF property data classes.
 */

public abstract class JsfAttributeData extends PropertyData {

	String attributeName;

	/**
	 * JsfAttributeData constructor.
	 */
	public JsfAttributeData(String attributeName) {
		this.attributeName = attributeName;
	}

	/**
	 * Gets the attributeName.
	 *
	 * @return Returns a String
	 */
	public String getAttributeName() {
		return attributeName;
	}

	/**
	 * Returns the attribute node.
	 */
	protected Node getAttributeNode(Node node) {
		return getAttributeNode(node, attributeName);
	}
	/**
	 * Returns the attribute value.
	 */
	protected String getAttributeValue(Node node) {

		Node attrNode = FindNodeUtil.findAttributeNode(node, attributeName);
			Node item = attrNode.getAttributes().getNamedItem("value");
			return item.getNodeValue();

	}
	/**
	 * Gets the attribute Node with the given name.
	 */
	public static Node getAttributeNode(Node node, String attributeName) {
		return FindNodeUtil.findAttributeNode(node, attributeName);
	}

	/**
	 * Gets the value of the named attribute, or null if it is not found.
	 */
	public static String getAttributeValue(Node node, String attributeName) {
		String toReturn = null;
		Node attNode = FindNodeUtil.findAttributeNode(node, attributeName);
		if (null != attNode) {
			NamedNodeMap nnm = attNode.getAttributes();
			if (null != nnm) {
				Node valNode = nnm.getNamedItem("value");
				if (null != valNode) {
					toReturn = valNode.getNodeValue();
				}
			}
		}
		return toReturn;
	}
}
