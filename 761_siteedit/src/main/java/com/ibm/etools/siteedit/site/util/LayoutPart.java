/*
 * Holds one named layout cell: its name, its content URL and whether that content came from the
 * layout itself rather than the page URL.
 */
package com.ibm.etools.siteedit.site.util;

public class LayoutPart {
	
	protected String name;
	protected String content;
	protected boolean shared;
	
	public LayoutPart(String name, String content, boolean shared)
	{
		this.name = name;
		this.content = content;
		this.shared = shared;
	}
	public String getName()
	{
		return name;
	}
	public String getContent()
	{
		return content;
	}
	public boolean shared()
	{
		return shared;
	}
}
