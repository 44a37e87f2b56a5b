package com.ibm.etools.webtools.pagedatamodel.impl;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * The base page data node: model, parent, ordered children and a category. Kinds of data (beans, actions,
 * scripting variables...) subclass it and answer their adapters in getAdapter.
 */
public class PageDataNode implements IPageDataNode {
	private final IPageDataModel model;
	private IPageDataNode parent;
	private final EList children = new BasicEList();
	private String category;

	public PageDataNode(IPageDataModel model, IPageDataNode parent) {
		this.model = model;
		this.parent = parent;
	}

	public IPageDataModel getPageDataModel() {
		return model;
	}

	public IPageDataNode getParent() {
		return parent;
	}

	public void setParent(IPageDataNode parent) {
		this.parent = parent;
	}

	public EList getChildren() {
		return children;
	}

	public boolean hasChildren() {
		return !children.isEmpty();
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Object getAdapter(Class key) {
		return key != null && key.isInstance(this) ? this : null;
	}

	public IPageDataNode copy() {
		PageDataNode copy = new PageDataNode(model, parent);
		copy.setCategory(category);
		return copy;
	}

	/** The page document of this node's model. */
	public org.w3c.dom.Node getDOMNode() {
		return model instanceof PageDataModel && ((PageDataModel) model).getIDOMModel() != null ? ((PageDataModel) model).getIDOMModel().getDocument() : null;
	}

	/** Adds a child (the page data view reads the tree again when it refreshes). */
	public void addChild(IPageDataNode child) {
		addChildWithoutNotification(child);
	}

	/** Adds a child silently (while a tree is being built); the child's parent becomes this node. */
	public void addChildWithoutNotification(IPageDataNode child) {
		if (child instanceof PageDataNode) ((PageDataNode) child).setParent(this);
		children.add(child);
	}

	public boolean removeChild(IPageDataNode child) {
		return removeChildWithoutNotification(child);
	}

	public boolean removeChildWithoutNotification(IPageDataNode child) {
		return children.remove(child);
	}
}
