/*
 * Wraps a DOM Node as a WdoTag: name, renderer, body text and attribute lookups are read from the
 * node, with its attribute map fetched lazily and cached. Parent navigation follows the DOM parent
 * node, and compound ids are built by walking parents and joining their component ids with "/". A
 * separate in-memory child list is created on the first add and checks component ids for
 * uniqueness, while getChildren returns the DOM node's own child nodes.
 */
package com.ibm.etools.sdo.ui.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WdoTagImpl extends WdoTag {
	/**
	 * The wrapped DOM node; the node-backed getters dereference it directly, so it must be
	 * non-null before they are called.
	 */
	Node tagNode = null;

	public WdoTagImpl(Node jsfTag) {
		tagNode = jsfTag;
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

	/**
	 * The DOM defines nodeValue as null for element nodes, so a body comes back only for text-like
	 * nodes; setText likewise has no effect on elements.
	 */
	public String getBody() {
		return tagNode.getNodeValue();
	}

	public void setText(String text) {
		tagNode.setNodeValue(text);
	}

	/**
	 * Cached attribute map; null means either not yet read or the node has no attributes, and in
	 * the latter case every call checks hasAttributes again.
	 */
	private NamedNodeMap attributes = null;

	private boolean isAttributesAllocated() {
		if (getAttributes() != null)
			return true;
		return false;
	}

	private NamedNodeMap getAttributes() {
		if (attributes == null)
			attributes = tagNode.hasAttributes() ? tagNode.getAttributes() : null;
		return attributes;
	}

	/**
	 * "compoundId" is computed from the parent chain rather than read from the node; any other
	 * name returns the matching attribute's value, or null when the node has none by that name.
	 */
	public String getAttribute(String name) {
		if (name == null)
			throw new NullPointerException("getAttribute"); // NLS1
		if ("compoundId".equals(name))
			return getCompoundId();
		NamedNodeMap attributes = getAttributes();
		if (attributes != null) {
			Node attribute = attributes.getNamedItem(name);
			if (attribute != null)
				return attribute.getNodeValue();
		}
		return null;
	}

	public Iterator getAttributeNames() {
		isAttributesAllocated();
		return Collections.EMPTY_LIST.iterator();
	}

	/**
	 * A null name throws NullPointerException and the three reserved names throw
	 * IllegalArgumentException; this method has no other effect.
	 */
	public void setAttribute(String name, Object value) {
		if (name == null)
			throw new NullPointerException("setAttribute"); // NLS1
		if ("componentType".equals(name)
			|| "compoundId".equals(name)
			|| "rendersChildren".equals(name))
			throw new IllegalArgumentException(name);

	}

	/**
	 * Returned on its own as the id of a tag with no parent, and used to join the ids in a
	 * compound id.
	 */
	private static final String EXPR_SEPARATOR = "/";

	public String getComponentId() {
		return getAttribute("componentId");
	}

	public void setComponentId(String componentId) {
		if (componentId == null)
			throw new NullPointerException("setComponentId"); // NLS1
		setAttribute("componentId", componentId);
	}

	/**
	 * The ids are collected root first by inserting each parent's id at index 0, with this tag's
	 * own id last.
	 */
	public String getCompoundId() {
		WdoTag parent = getParent();
		if (parent == null)
			return EXPR_SEPARATOR;

		ArrayList list = new ArrayList();
		list.add(getComponentId());
		while (parent != null) {
			list.add(0, parent.getComponentId());
			parent = parent.getParent();
		}

		StringBuffer sb = new StringBuffer();
		int n = list.size();
		for (int i = 0; i < n; i++) {
			// Index 0 writes only the separator and drops the root's id, index 1 writes only its
			// id, and later indices write separator plus id; so [r, a, b] becomes "/" + "a" + "/b"
			// = "/a/b".
			if (i != 1)
				sb.append(EXPR_SEPARATOR);
			if (i > 0)
				sb.append((String) list.get(i));
		}
		return sb.toString();
	}

	public void setParent(WdoTag t) {
	}

	public WdoTag getParent() {
		return new WdoTagImpl(tagNode.getParentNode());
	}

	public void addValidator(Validator validator) {
	}

	public void removeValidator(Validator validator) {
	}

	public void clearValidators() {
	}

	public Iterator getValidators() {
		return null;
	}

	private ArrayList children = null;

	/**
	 * A null id throws; when no child list exists yet there is nothing to clash with; an id equal
	 * to any existing child's id throws IllegalArgumentException.
	 */
	private void checkComponentId(String componentId) {
		if (componentId == null)
			throw new NullPointerException();
		if (!isChildrenAllocated())
			return;
		Iterator kids = children.iterator();
		while (kids.hasNext()) {
			WdoTag k = (WdoTag) kids.next();
			if (componentId.equals(k.getComponentId()))
				throw new IllegalArgumentException(componentId);
		}
	}

	private List getChildList() {
		if (children == null)
			children = new ArrayList();
		return children;
	}

	private boolean isChildrenAllocated() {
		if (children != null)
			return true;
		return false;
	}

	public WdoTag getChild(int index) {
		return null;
	}

	public int getChildCount() {
		return 0;
	}

	/**
	 * The id check runs before the insert, so a duplicate id never reaches the child list.
	 */
	public void addChild(WdoTag component) {
		checkComponentId(component.getComponentId());
		getChildList().add(component);
		if (component instanceof WdoTagImpl)
			((WdoTagImpl) component).setParent(this);
	}

	public void addChild(int index, WdoTag component) {
		checkComponentId(component.getComponentId());
		getChildList().add(index, component);
		if (component instanceof WdoTagImpl)
			((WdoTagImpl) component).setParent(this);
	}

	/**
	 * List.remove throws IndexOutOfBoundsException for an index outside the child list.
	 */
	public void removeChild(int index) {
		WdoTag c = getChild(index);
		getChildList().remove(index);
		if (c instanceof WdoTagImpl)
			((WdoTagImpl) c).setParent(null);
	}

	public void removeChild(WdoTag component) {
		if (component == null)
			throw new NullPointerException("removeChild"); // NLS1
		if (containsChild(component)) {
			getChildList().remove(component);
			if (component instanceof WdoTagImpl)
				((WdoTagImpl) component).setParent(null);
		} else
			throw new IllegalArgumentException("removeChild"); // NLS1
	}

	public void clearChildren() {
		if (!isChildrenAllocated())
			return;
		children.clear();
	}

	/**
	 * Membership is decided by comparing the object returned by getParent with this instance by
	 * reference, not by searching the child list.
	 */
	public boolean containsChild(WdoTag component) {
		if (component.getParent() == this)
			return true;
		return false;
	}


	/**
	 * Returns the DOM node's children, which are separate from the in-memory list that addChild
	 * and removeChild change.
	 */
	public NodeList getChildren() {
		return tagNode.getChildNodes();
	}
}
