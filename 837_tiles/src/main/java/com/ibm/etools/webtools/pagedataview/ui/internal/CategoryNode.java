package com.ibm.etools.webtools.pagedataview.ui.internal;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * The page data view's grouping node: one per category id, holding that category's nodes; it has no data of its own
 * and no adapters. Written for the build (in no part): only what callers use.
 */
public class CategoryNode implements ISSEPageDataNode {
	private final IPageDataModel model;
	private final IPageDataNode parent;
	private final String category;
	private final EList children = new BasicEList();

	public CategoryNode(IPageDataModel model, IPageDataNode parent, String category) {
		this.model = model;
		this.parent = parent;
		this.category = category;
	}

	public IPageDataModel getPageDataModel() { return model; }
	public IPageDataNode getParent() { return parent; }
	public EList getChildren() { return children; }
	public boolean hasChildren() { return !children.isEmpty(); }
	public String getCategory() { return category; }
	public Object getAdapter(Class key) { return null; }
	public IPageDataNode copy() { return new CategoryNode(model, parent, category); }
}
