/*
 * A mutable navigation tree node that pairs an optional item with child nodes and with ancestor
 * and root flags. Children and the ancestor flag are set after construction.
 */
package com.ibm.etools.siteedit.internal.builder.site;

import com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavItem;
import com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavTreeNode;

public class SiteNavTreeNodeImpl implements SiteNavTreeNode {
	private SiteNavTreeNode[] children;
	private SiteNavItemImpl item;
	private boolean ancestor;
	private boolean root;

	/**
	 * A node made this way has no item, so getItem returns null and setAncestor only updates the
	 * node.
	 */
	public SiteNavTreeNodeImpl(boolean isRoot) {
		this.root = isRoot;
	}
	
	public SiteNavTreeNodeImpl(SiteNavItemImpl item, boolean root) {
		super();
		this.item = item;
		this.root = root;
	}

	public void setChildren(SiteNavTreeNode[] children) {
		this.children = children;
	}

	public void setAncestor(boolean f) {
		this.ancestor = f;
		// The ancestor flag is pushed into the wrapped item as well, so the item and its node
		// report the same value.
		if (item != null)
			item.overrideAncestor(f);
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavTreeNode#getItem()
	 */
	public SiteNavItem getItem() {
		return item;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavTreeNode#getChildren()
	 */
	public SiteNavTreeNode[] getChildren() {
		return children;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavTreeNode#getChildcount()
	 */
	public int getChildcount() {
		// Children stay null until setChildren is called. Null and an empty array both count as
		// zero children and as a leaf.
		return children == null ? 0 : children.length;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavTreeNode#isLeaf()
	 */
	public boolean isLeaf() {
		return children == null ? true : children.length == 0 ? true : false;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavTreeNode#isAncestor()
	 */
	public boolean isAncestor() {
		return ancestor;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavTreeNode#isRoot()
	 */
	public boolean isRoot() {
		return root;
	}
}
