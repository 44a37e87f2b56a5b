/*
 * Declares read-only accessors for a navigation bean: items, top entries and their count,
 * separator, start and end text, tab images and sizes, user data, class, style and groups.
 */
package com.ibm.etools.siteedit.internal.builder.site.bean;

public interface  SiteNav {

	public Object getItems();
	
	public Object getTops();
	
	public int getTopcount();

	public String getSeparator();
	
	public String getStart();
	
	public String getEnd();
	
	public Object getNavtabImg();

	public Object getNavtabImgSize();
	
	public Object getNavtabSelImg();

	public Object getNavtabSelImgSize();

	public Object getUserdata();
	
	public String getNavclass();

	public String getNavstyle();

	public Object getGroups();
}
