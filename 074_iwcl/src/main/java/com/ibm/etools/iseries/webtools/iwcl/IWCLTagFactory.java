/*
 * Builds the source of one empty custom tag as a string. Attributes are collected by
 * addTagAttribute, and toString writes them between a prefixed start tag and its end tag.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Utility class for creating IWCL tags (as strings).
 *
 */
public class IWCLTagFactory {
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2004.  All Rights Reserved."; 
		
	private static final String START_TAG = "<";
    private static final String TAG_END = ">";
    private static final String END_TAG = "</";

	private String tagPrefix = "iwcl:";
	private String tagName;
	/**
	 * Later values for the same name replace earlier ones; null names or values are dropped
	 * because Properties cannot hold them.
	 */
	private Properties attributes;

	public IWCLTagFactory(String tagName) {
		this.tagName = tagName;
		attributes = new Properties();
	}
	
	public void addTagAttribute(String attr, String value) {
		if (attr != null && value != null) attributes.setProperty(attr,value);
	}
	
	/**
	 * For tag name "label" with text="Hi" the result is <iwcl:label text="Hi"></iwcl:label>.
	 * Attributes come out in hash-table order, not the order they were added.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(START_TAG);
		
		buffer.append(tagPrefix);
		buffer.append(tagName);
	
		Enumeration names = attributes.keys();
		while(names.hasMoreElements()) {
			String name = (String)names.nextElement();
			buffer.append(' ');
			buffer.append(name);
			buffer.append("=\"");
			buffer.append(attributes.getProperty(name));
			buffer.append('"');
		}
		buffer.append(TAG_END);
		buffer.append(END_TAG);
		buffer.append(tagPrefix);
		buffer.append(tagName);
		buffer.append(TAG_END);
		
		return buffer.toString();		
	}

	public String getTagPrefix() {
		return tagPrefix;
	}
	
	/**
	 * Sets the tag prefix; a trailing ':' is added if missing. Null or blank values are ignored.
	 */
	public void setTagPrefix(String s) {
		if(s==null) return;
		s = s.trim();
		if(s.length()==0) return;
		
		if(s.charAt(s.length()-1) != ':')
			s = new StringBuffer(s).append(":").toString();
		
		tagPrefix = s;	
	}
}
