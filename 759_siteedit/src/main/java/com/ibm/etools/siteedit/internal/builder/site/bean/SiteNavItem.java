/*
 * Describes one navigation entry: link, label, self, group and ancestor flags, and depth and level
 * numbers.
 */
package com.ibm.etools.siteedit.internal.builder.site.bean;

public interface SiteNavItem {
	
	public String getHref();
	
	public String getLabel();
	
	public boolean isSelf();
	 
	public boolean isGroup();
	
	public boolean isAncestor();
	
	public int getDepth();
	
	public int getLevel();
	
	public int getBaseDepth();
}
