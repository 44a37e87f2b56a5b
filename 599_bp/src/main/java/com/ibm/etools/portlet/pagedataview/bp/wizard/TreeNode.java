package com.ibm.etools.portlet.pagedataview.bp.wizard;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

/** One message part in the flattened (pre-order) part list: its page data node and the entry of its parent part (null for a top-level part). */
public class TreeNode {
	private final TreeNode parent;
	private final IPageDataNode data;

	public TreeNode(TreeNode parent, IPageDataNode data) {
		this.parent = parent;
		this.data = data;
	}

	public TreeNode getParent() {
		return parent;
	}

	public IPageDataNode getData() {
		return data;
	}

	/** The part's property name, as its binding attribute names it. */
	public String getName() {
		IBindingAttribute attr = (IBindingAttribute) data.getAdapter(IBindingAttribute.class);
		return attr != null ? attr.getName(data) : null;
	}
}
