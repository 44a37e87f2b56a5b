/*
 * Mutable ITagDefinition holding a taglib URI, preferred prefix, tag name and attribute map. All
 * four start null, and each setter stores the value that the matching getter returns.
 */
package com.ibm.etools.jsf.databind.adapters;

import java.util.Map;

public class TagDefinition implements ITagDefinition {
	
	Map<String, String> attributes = null;
	String taglib = null;
	String tagName = null;
	String preferredPrefix = null;
		
	public String getTaglibUri() {
		return taglib;
	}
	
	public String getPreferredPrefix(){
		return preferredPrefix;
	}
	
	public String getTagName() {
		return tagName;
	}
	
	public Map<String, String> getAttributes() {
		// Returns the stored map reference itself, so changes to it show up through this
		// definition.
		return attributes;
	}
	
	public void setAttributes(Map<String, String> attrMap) {
		attributes = attrMap;
	}
	
	public void setPreferredPrefix(String prefix) {
		preferredPrefix = prefix;
	}
	
	/**
	 * The value given here is what getTaglibUri returns.
	 */
	public void setTaglib(String url) {
		taglib = url;
	}
	
	public void setTagName(String name) {
		tagName = name;
	}

}
