package com.ibm.etools.webtools.pagedatamodel.impl;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.core.runtime.jobs.ISchedulingRule;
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
	private org.w3c.dom.Node domNode;
	private boolean selected;
	/** Held while the children are filled, so two threads do not fill them at once. */
	private final ISchedulingRule childrenRule = new ISchedulingRule() {
		public boolean contains(ISchedulingRule rule) {
			return rule == this;
		}

		public boolean isConflicting(ISchedulingRule rule) {
			return rule == this;
		}
	};

	public PageDataNode(IPageDataModel model, IPageDataNode parent) {
		this.model = model;
		this.parent = parent;
	}

	/** A node standing on the given page DOM node (null: none), which getDOMNode then answers. */
	public PageDataNode(IPageDataModel model, IPageDataNode parent, org.w3c.dom.Node domNode) {
		this(model, parent);
		this.domNode = domNode;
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

	/** Whether the node is marked selected (107's client data nodes mark themselves once their children are read). */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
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
		if (domNode != null)
			return domNode;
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

	public ISchedulingRule getChildrenRule() {
		return childrenRule;
	}

	/** Drops all children; with notify, the model's listeners hear that this node changed. */
	public void clearChildren(boolean notify) {
		children.clear();
		if (notify && model != null && model.getPageDataNotifier() != null)
			model.getPageDataNotifier().firePageNodeChanged(null, this);
	}

	public void removeChild(IPageDataNode child) {
		removeChildWithoutNotification(child);
	}

	public boolean removeChildWithoutNotification(IPageDataNode child) {
		return children.remove(child);
	}
}
