package com.ibm.etools.linksmanagement.collection;

/**
 * One attribute of a tag as the collectors read it: its name, its value without quotes, whether
 * the value may be computed at run time (a JSP expression or scriptlet) and where the value stands.
 */
public class LinkTagAttribute {

	public String name;

	public String value;

	public boolean valueCouldBeDynamic;

	public LinkLocation location;

	public LinkTagAttribute(String name, String value, boolean valueCouldBeDynamic, LinkLocation location) {
		this.name = name;
		this.value = value;
		this.valueCouldBeDynamic = valueCouldBeDynamic;
		this.location = location;
	}
}
