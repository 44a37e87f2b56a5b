/*
 * Identifies a kind of link by taglib, tag name, attribute name and servlet-mapping flag. Equality
 * and hashing both derive from toString, so instances can key a HashMap. Unless
 * setCaseSensitive(true) is called, the attribute name is lower-cased in that key.
 */
package com.ibm.etools.model2.webtools.handles;

import com.ibm.etools.linkscollection.linksmodel.Link;

public class LinkType {

	private String taglib;

	private String tagname;

	private String attributename;

	private boolean isServletMapping = false;

	private boolean caseSensitive;

	/**
	 * Uses an empty taglib, so it can only equal a type registered without a taglib.
	 */
	public LinkType(LinkHandle handle) {
		Link link = handle.getLink();
		this.taglib = "";
		this.tagname = link.getTagName() == null ? "" : link.getTagName();
		this.attributename = link.getAttributeName() == null ? "" : link.getAttributeName();
		this.isServletMapping = link.isServletMapping();
	}

	/**
	 * The servlet-mapping flag stays false here, so these keys end in ":false".
	 */
	public LinkType(String taglib, String tagname, String attributename) {
		this.taglib = taglib == null ? "" : taglib;
		this.tagname = tagname == null ? "" : tagname;
		this.attributename = attributename == null ? "" : attributename;
	}

	public boolean equals(Object object) {
		
		if (object != null && !(object instanceof LinkType)) {
			return false;
		}
		if (object == this)
			return true;
		else 
			if (object instanceof LinkType)
				if(object.toString().equals(this.toString()))
					return true;
			else
				return false;
		return false;
	}

	public String toString() {
		if (caseSensitive) {
			return new StringBuffer().append(this.taglib).append(":").append(this.tagname).append(":").append(
					this.attributename).append(":").append(this.isServletMapping).toString();
		} else {
			// For example, tag "a", attribute "HREF", no taglib and no servlet mapping give
			// ":a:href:false".
			String temp = this.attributename.toLowerCase();
			return new StringBuffer().append(this.taglib).append(":").append(this.tagname).append(":").append(temp)
					.append(":").append(this.isServletMapping).toString();
		}
	}

	public int hashCode() {
			return this.toString().hashCode();
	}

	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}
}
