/*
 * Wraps a label node and a component node as one DOM Node, so a panel list item can be passed
 * wherever a Node is expected. Only getParentNode does real work, asking the label first and then
 * the component for its parent. Every other Node method returns null, 0 or false, or does nothing,
 * so callers can rely on this object for little beyond its parent and its two public fields.
 */
package com.ibm.etools.jsf.support.attrview.actions;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PanelListItemNode implements Node {
	
	/**
	 * Both fields are public and either may be null; nothing here checks, copies or updates them
	 * after construction.
	 */
	public Node labelNode, componentNode;
	
	/**
	 * Either argument may be null; getParentNode copes with one or both being missing.
	 */
	public PanelListItemNode(Node labelNode, Node componentNode) {
		this.labelNode = labelNode;
		this.componentNode = componentNode;
	}

	@Override
	public String getNodeName() {
		return null;
	}

	@Override
	public String getNodeValue() throws DOMException {
		return null;
	}

	@Override
	public void setNodeValue(String nodeValue) throws DOMException {

	}

	@Override
	public short getNodeType() {
		// 0 matches none of the DOM node type constants, which start at 1, so code that switches
		// on the node type finds no matching case.
		return 0;
	}

	@Override
	public Node getParentNode() {
		
		// The label's parent wins; the component's parent is read only when the label is null. For
		// example, a null label with a component inside a panel returns that panel, and two null
		// nodes return null.
		if (null != labelNode) {
			return labelNode.getParentNode();
		}
		if (null != componentNode) {
			return componentNode.getParentNode();
		}
		return null;
	}

	@Override
	public NodeList getChildNodes() {
		return null;
	}

	@Override
	public Node getFirstChild() {
		return null;
	}

	@Override
	public Node getLastChild() {
		return null;
	}

	@Override
	public Node getPreviousSibling() {
		return null;
	}

	@Override
	public Node getNextSibling() {
		return null;
	}

	@Override
	public NamedNodeMap getAttributes() {
		return null;
	}

	@Override
	public Document getOwnerDocument() {
		return null;
	}

	@Override
	public Node insertBefore(Node newChild, Node refChild) throws DOMException {
		return null;
	}

	@Override
	public Node replaceChild(Node newChild, Node oldChild) throws DOMException {
		return null;
	}

	@Override
	public Node removeChild(Node oldChild) throws DOMException {
		return null;
	}

	@Override
	public Node appendChild(Node newChild) throws DOMException {
		return null;
	}

	@Override
	public boolean hasChildNodes() {
		// Agrees with getChildNodes and getFirstChild returning null: the label and component are
		// not exposed as children.
		return false;
	}

	@Override
	public Node cloneNode(boolean deep) {
		return null;
	}

	@Override
	public void normalize() {

	}

	@Override
	public boolean isSupported(String feature, String version) {
		return false;
	}

	@Override
	public String getNamespaceURI() {
		return null;
	}

	@Override
	public String getPrefix() {
		return null;
	}

	@Override
	public void setPrefix(String prefix) throws DOMException {

	}

	@Override
	public String getLocalName() {
		return null;
	}

	@Override
	public boolean hasAttributes() {
		return false;
	}

	// DOM Level 3 members, in the same pattern: queries return null, 0 or false; mutators do nothing.
	public String getBaseURI() { return null; }
	public short compareDocumentPosition(Node other) throws DOMException { return 0; }
	public String getTextContent() throws DOMException { return null; }
	public void setTextContent(String textContent) throws DOMException { }
	public boolean isSameNode(Node other) { return false; }
	public String lookupPrefix(String namespaceURI) { return null; }
	public boolean isDefaultNamespace(String namespaceURI) { return false; }
	public String lookupNamespaceURI(String prefix) { return null; }
	public boolean isEqualNode(Node arg) { return false; }
	public Object getFeature(String feature, String version) { return null; }
	public Object setUserData(String key, Object data, org.w3c.dom.UserDataHandler handler) { return null; }
	/**
	 * setUserData stores nothing, so this lookup returns null for every key.
	 */
	public Object getUserData(String key) { return null; }

}
