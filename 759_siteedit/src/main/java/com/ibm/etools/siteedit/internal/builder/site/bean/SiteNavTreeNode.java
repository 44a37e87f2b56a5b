/*
 * Describes a navigation tree node wrapping an item, with its children, child count and leaf,
 * ancestor and root flags.
 */
package com.ibm.etools.siteedit.internal.builder.site.bean;

public interface SiteNavTreeNode {
	
	public SiteNavItem getItem();
	
	public SiteNavTreeNode[] getChildren();
	
	public int getChildcount();
	
	public boolean isLeaf();
	
	public boolean isAncestor();
	
	public boolean isRoot();
	
}
