package com.ibm.etools.patterns.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Readers of the pattern's parameter meta data (pov_meta.xml) and of pattern instance documents.
 * In the meta data an editor's properties are a list of elements; a named property is either an
 * attribute of one of them or a <code>&lt;param name="..." value="..."/&gt;</code> element.
 */
public class DocumentUtils {

	private DocumentUtils() {
	}

	/** A node list over a list of nodes. */
	private static class ListNodeList implements NodeList {
		private final List<Node> nodes;

		ListNodeList(List<Node> nodes) {
			this.nodes = nodes;
		}

		public Node item(int index) {
			return index >= 0 && index < nodes.size() ? nodes.get(index) : null;
		}

		public int getLength() {
			return nodes.size();
		}
	}

	/**
	 * @return the nodes of the list with that name, in order
	 */
	public static List<Node> getNodesByName(NodeList list, String name) {
		List<Node> result = new ArrayList<Node>();
		if (list == null || name == null) {
			return result;
		}
		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			if (name.equals(node.getNodeName()) || name.equals(node.getLocalName())) {
				result.add(node);
			}
		}
		return result;
	}

	/**
	 * @return the children of the node with that name, in order (empty for a null node)
	 */
	public static NodeList getNodesByName(Node node, String name) {
		if (node == null) {
			return new ListNodeList(new ArrayList<Node>());
		}
		return new ListNodeList(getNodesByName(node.getChildNodes(), name));
	}

	/**
	 * @return the elements of that name anywhere in the document
	 */
	public static NodeList getNodeListFromRootByName(Document document, String name) {
		if (document == null) {
			return null;
		}
		return document.getElementsByTagName(name);
	}

	/**
	 * The elements named <code>nodeName</code> anywhere in the document, by the value of their
	 * attribute <code>attributeName</code>.
	 * @return map of attribute value to the element's children (NodeList)
	 */
	public static Map<String, NodeList> getNodeListFromRootByNameAndAttribute(Document document, String attributeName, String nodeName) {
		Map<String, NodeList> result = new HashMap<String, NodeList>();
		if (document == null) {
			return result;
		}
		NodeList nodes = document.getElementsByTagName(nodeName);
		for (int i = 0; i < nodes.getLength(); i++) {
			addByAttribute(nodes.item(i), attributeName, result);
		}
		return result;
	}

	/**
	 * The nodes of the list (and their descendants) named <code>nodeName</code>, by the value of
	 * their attribute <code>attributeName</code>.
	 * @return map of attribute value to the node's children (NodeList)
	 */
	public static Map<String, NodeList> getNodeListByNameAndAttribute(NodeList list, String attributeName, String nodeName) {
		Map<String, NodeList> result = new HashMap<String, NodeList>();
		if (list == null) {
			return result;
		}
		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			if (nodeName.equals(node.getNodeName())) {
				addByAttribute(node, attributeName, result);
			} else if (node instanceof Element) {
				NodeList descendants = ((Element) node).getElementsByTagName(nodeName);
				for (int j = 0; j < descendants.getLength(); j++) {
					addByAttribute(descendants.item(j), attributeName, result);
				}
			}
		}
		return result;
	}

	private static void addByAttribute(Node node, String attributeName, Map<String, NodeList> result) {
		String key = getNodeAttributeStringValue(node.getAttributes(), attributeName, null);
		if (key != null && !result.containsKey(key)) {
			result.put(key, node.getChildNodes());
		}
	}

	/**
	 * @return the value of the root element's attribute, or <code>null</code>
	 */
	public static String getAttributeString(Document document, String namespace, String attributeName) {
		if (document == null || document.getDocumentElement() == null) {
			return null;
		}
		Element root = document.getDocumentElement();
		if (root.hasAttribute(attributeName)) {
			return root.getAttribute(attributeName);
		}
		if (namespace != null && root.hasAttributeNS(namespace, attributeName)) {
			return root.getAttributeNS(namespace, attributeName);
		}
		return null;
	}

	/**
	 * @return the node's text, or the default when the node is null or empty
	 */
	public static String getNodeValue(Node node, String defaultValue) {
		if (node == null) {
			return defaultValue;
		}
		String value = node.getNodeType() == Node.ELEMENT_NODE ? node.getTextContent() : node.getNodeValue();
		return value == null || value.length() == 0 ? defaultValue : value;
	}

	/**
	 * @return the value of the attribute, or the default
	 */
	public static String getNodeAttributeStringValue(NamedNodeMap attributes, String name, String defaultValue) {
		if (attributes == null) {
			return defaultValue;
		}
		Node attribute = attributes.getNamedItem(name);
		return attribute == null ? defaultValue : attribute.getNodeValue();
	}

	/**
	 * @return the value of the named property among the editor properties: an attribute of one
	 *         of the nodes, or the value of a <code>param</code> node of that name; else the default
	 */
	public static String getNodeAttributeStringValue(NodeList properties, String name, String defaultValue) {
		if (properties == null) {
			return defaultValue;
		}
		for (int i = 0; i < properties.getLength(); i++) {
			Node node = properties.item(i);
			String value = getNodeAttributeStringValue(node.getAttributes(), name, null);
			if (value != null) {
				return value;
			}
			if (name.equals(getNodeAttributeStringValue(node.getAttributes(), "name", null))) { //$NON-NLS-1$
				value = getNodeAttributeStringValue(node.getAttributes(), "value", null); //$NON-NLS-1$
				return value != null ? value : getNodeValue(node, defaultValue);
			}
		}
		return defaultValue;
	}

	/** @return the attribute as a boolean ("true", any case), or the default when absent */
	public static boolean getNodeAttributeBooleanValue(NamedNodeMap attributes, String name, boolean defaultValue) {
		String value = getNodeAttributeStringValue(attributes, name, null);
		return value == null ? defaultValue : Boolean.valueOf(value.trim()).booleanValue();
	}

	/** @return the property as a boolean ("true", any case), or the default when absent */
	public static boolean getNodeAttributeBooleanValue(NodeList properties, String name, boolean defaultValue) {
		String value = getNodeAttributeStringValue(properties, name, null);
		return value == null ? defaultValue : Boolean.valueOf(value.trim()).booleanValue();
	}

	/** @return the attribute as an int, or the default when absent or not a number */
	public static int getNodeAttributeIntValue(NamedNodeMap attributes, String name, int defaultValue) {
		String value = getNodeAttributeStringValue(attributes, name, null);
		if (value == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
