package com.ibm.etools.webtools.pagedatamodel.api;

import org.eclipse.emf.common.util.EList;

/** One node of a page's data tree (a bean, a property, an action, ...). */
public interface IPageDataNode {
	IPageDataModel getPageDataModel();

	/** The parent node; null for the model's root. */
	IPageDataNode getParent();

	/** The child nodes, in order (the live list). */
	EList getChildren();

	boolean hasChildren();

	/** The kind of data this node stands for (the page data view's category id). */
	String getCategory();

	/** The data kind callers test ("Action" for a page action, "Client Side" for client data...); by default the category. */
	default String getDataCategory() {
		return getCategory();
	}

	/** An adapter of the given kind (binding attribute, view, action delegate...), or null. */
	Object getAdapter(Class key);

	/** A detached copy of this node (same model and parent, not added to the parent). */
	IPageDataNode copy();

	/** The page DOM node this data stands on; null when it has none (callers then use the active page). */
	default org.w3c.dom.Node getDOMNode() {
		return null;
	}
}
