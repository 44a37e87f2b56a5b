package com.ibm.etools.webtools.wdotags.util.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WdoTagImpl extends WdoTag {
	/**
	 * Wraps a DOM node; the parent and attributes are read from the DOM, not stored here.
	 */
	Node tagNode = null;
	public WdoTagImpl(Node node) {
		tagNode = node;
	}
	public String getTagName() {
		return WdoTag.getTagName(tagNode);
	}
	public String getRenderer() {
		return WdoTag.getRenderer(tagNode);
	}
	public Node getAsNode() {
		return tagNode;
	}
	public String getBody() {
		return tagNode.getNodeValue();
	}
	public void setText(String text) {
		tagNode.setNodeValue(text);
	}
	private NamedNodeMap attributes = null;
	private static final String EXPR_SEPARATOR = "/"; //$NON-NLS-1$
 
	private boolean isAttributesAllocated() {
		return getAttributes() != null;
	}
	private NamedNodeMap getAttributes() {
		if (attributes == null) {
			// Cached on first call; a node with no attributes is looked up again on every call.
			attributes = tagNode.hasAttributes() ? tagNode.getAttributes() : null;
		}
		return attributes;
	}

	/**
	 *
	 * @return java.lang.String
	 * @param name java.lang.String
	 */
	public String getAttribute(String name) {

		if (name == null)
			throw new NullPointerException("getAttribute"); //$NON-NLS-1$

		// Is this the compound id attribute?
		if ("compoundId".equals(name)) //$NON-NLS-1$
			return getCompoundId();

		NamedNodeMap attrs = getAttributes();

		/* return the attributes node value if it exists */
		if (null != attrs) {
			Node attr = attrs.getNamedItem(name);
			if (null != attr) {
				return attr.getNodeValue();
			}
		}
		return null;
	}
/**
 * Always returns an empty iterator.
 *
 * @return java.util.Iterator
 */
public Iterator getAttributeNames() {
	if (isAttributesAllocated()) {
	}
	// The attribute map is looked up, but the result is empty regardless.
	return Collections.EMPTY_LIST.iterator();
}
/**
 * Rejects the read-only attributes; other attributes are not stored.
 * @param java.lang.String name
 * @param java.lang.Object value
 */
public void setAttribute(String name, Object value) {
	
	if (name == null)
		throw new NullPointerException("setAttribute"); //$NON-NLS-1$
	
	// These names are read-only and throw; any other name is accepted and dropped.
	if ("componentType".equals(name) ||  //$NON-NLS-1$
		"compoundId".equals(name) ||  //$NON-NLS-1$
		"rendersChildren".equals(name)) { //$NON-NLS-1$
		/* readonly attributes */ 
		throw new IllegalArgumentException(name); 
	} 
}
/**
 * @return java.lang.String
 */
public String getComponentId() {
	return getAttribute("componentId"); //$NON-NLS-1$
}
public void setComponentId(String id) {

	if (id == null) {
		throw new NullPointerException("setComponentId"); //$NON-NLS-1$
	}
	// No effect other than the read-only check, because setAttribute stores nothing.
	setAttribute("componentId", id); //$NON-NLS-1$
}
/**
 * Returns the compound identifier corresponding to the position of the
 * component with respect to the root component of the component tree.
 * This identifier can be later used to access the component in
 * the tree.
 *
 * @return java.lang.String
 */
public String getCompoundId() {
	WdoTag parent = getParent();
	/* special case for the component root */
	if (parent == null) {
		// A node without a DOM parent, usually the document, is treated as the root and gets "/".
		return EXPR_SEPARATOR;
	} 
	
	/* build array of ids going from child to root */
	ArrayList ids = new ArrayList();
	ids.add(getComponentId());

	while (parent != null) {
		// Inserting at the front gives root-first order.
		ids.add(0, parent.getComponentId());
		parent = parent.getParent();
	}

	// join the ids, leaving out the root's id
	StringBuffer compoundId = new StringBuffer();
	int sz = ids.size();
	for (int i = 0; i < sz; i++) {
		// Index 0 is the root, whose id is skipped. Example: ids [root, a, b] give "/a/b". No
		// separator comes before index 1, so that separator comes from index 0.
		if (i != 1)
			compoundId.append(EXPR_SEPARATOR);
		if (i > 0) {
			compoundId.append((String) ids.get(i));
		}
	}
	return compoundId.toString();
}
/**
 * Does nothing; the parent is taken from the DOM.
 *
 * @param parent WdoTag
 */
public void setParent(WdoTag parent) {
}
/**
 * Returns a tag for the parent DOM node, or null if there is none.
 *
 * @return WdoTag
 */
public WdoTag getParent() {
	Node parentNode = tagNode.getParentNode();
	if (parentNode == null)
		return null;
	// A new wrapper is created on every call, so identity comparison with an earlier wrapper
	// fails.
	return new WdoTagImpl(parentNode);
}
private ArrayList children = null;
private void checkComponentId(String id) {
	if (id == null)
		throw new NullPointerException();

	if (isChildrenAllocated()) {
		Iterator I = children.iterator();
		while (I.hasNext()) {
			WdoTag child = (WdoTag) I.next();
			// Ids are compared with the children added through addChild, not with the DOM
			// children.
			if (id. equals(child.getComponentId()))
				throw new IllegalArgumentException(id);
		}
	}
}
private List getChildList() {
	if (children == null)
		children = new ArrayList();
	return children;
}
private boolean isChildrenAllocated() {
	return children != null;
}
/**
 * Adds a child to the organizational component.
 *
 * @param child WdoTag
 */
public void addChild(WdoTag child) {

	// Throws NullPointerException for a null child or a child without a component id.
	checkComponentId(child.getComponentId());

	getChildList().add(child);
	if (child instanceof WdoTagImpl)
		((WdoTagImpl) child).setParent(this);
}
/**
 * Adds a child at an index position to the organizational component.
 *
 * @param child WdoTag
 */
public void addChild(int index, WdoTag child) {

	checkComponentId(child.getComponentId());

	getChildList().add(index, child);
	if (child instanceof WdoTagImpl)
		((WdoTagImpl) child).setParent(this);
}
/**
 * Removes a child by index.
 *
 * @param index int
 */
public void removeChild(int index) {
	// getChild always returns null, so setParent below is never reached.
	WdoTag child = getChild(index);
	getChildList().remove(index);

	if (child instanceof WdoTagImpl)
		((WdoTagImpl) child).setParent(null);
}
/**
 * Removes a child component.
 * Throws a java.lang.IllegalArgumentException if the component is not
 * a child of the organizational component.
 *
 * @param child WdoTag
 */
public void removeChild(WdoTag child) {

	if (child == null)
		throw new NullPointerException("removeChild"); //$NON-NLS-1$

	// Identity test against a new parent wrapper, so this is false for any child and the else
	// branch throws.
	if (containsChild(child)) {
		getChildList().remove(child);
		if (child instanceof WdoTagImpl)
			((WdoTagImpl) child).setParent(null);
	} else {
		throw new IllegalArgumentException("removeChild"); //$NON-NLS-1$
	}
}
/**
 * Empties the list of children present within the organizational component.
 */
public void clearChildren() {
	if (! isChildrenAllocated()) {
		return;
	}
	children.clear();
}
/**
 * Tests whether this component is the parent of the given child.
 *
 * @param child WdoTag
 * @return boolean
 */
public boolean containsChild(WdoTag child) {
	// getParent returns a new object, so this compares a fresh wrapper with this one by identity.
	return child.getParent() == this;
}
/**
 * Always returns null.
 *
 * @param index int
 * @return WdoTag
 */
public WdoTag getChild(int index) {
	return null;
}
/**
 * Always returns 0.
 *
 * @return int
 */
public int getChildCount() {
	return 0;
}
/**
 * returns the children of this Concrete Node. The list of Nodes is
 * order dependent.
 */
public NodeList getChildren() {
	// DOM children; these are separate from the list kept by addChild.
	return tagNode.getChildNodes();
}
/**
 * Does nothing; validators are not supported.
 *
 * @param validator Validator
 */
public void addValidator(Validator validator) {
	
}
/**
 * Does nothing; validators are not supported.
 *
 * @param validator Validator
 */
public void removeValidator(Validator validator) {

}
/**
 * Does nothing; validators are not supported.
 */
public void clearValidators() { }
/**
 * @return always null
 */
public Iterator getValidators() {
	return null;
}
}
