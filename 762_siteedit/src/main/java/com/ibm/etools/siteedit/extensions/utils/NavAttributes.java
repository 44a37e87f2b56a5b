/*
 * Carries the settings NavFactory reads: whether to build a JSP custom tag, the tag prefix
 * (siteedit unless set) and a map of attribute names to values.
 */
package com.ibm.etools.siteedit.extensions.utils;

import java.util.HashMap;
import java.util.Set;

/**
 * Value object to represent the attributes held by navXXX nodes.
 */
public class NavAttributes {

	private boolean jspNavigation = false;
	private boolean useFacesLink = false;
	private String prefix = "siteedit";
	/**
	 * Created on the first put; while it is null, keys gives an empty array and get gives an empty
	 * string.
	 */
	private HashMap attr;
	
	public NavAttributes() {
	}

	public void setJspNavigation(boolean value){
		jspNavigation = value;
	}
	
	public boolean isJspNavigation(){
		return jspNavigation;
	}

	public void setUseFacesLink(boolean value){
		useFacesLink = value;
	}
	
	public boolean getUseFacesLink(){
		return useFacesLink;
	}
	
	public void setPrefix(String value){
		prefix = value; 
	}
	
	public String getPrefix(){
		return prefix;
	}
	
	public void put(String name, String value) {
		if (attr == null) {
			attr = new HashMap();
		}
		attr.put(name, value);
	}
	
	public void remove(String name){
		if (attr == null) return;
		if (attr.containsKey(name)) {
			attr.remove(name);
		}
	}
	
	public String get(String name){
			// Once the map exists, a name that was never put yields null rather than an empty
			// string.
			return attr != null ? (String)attr.get(name) : "";
	}
	
	public String[] keys(){
		if (this.attr == null) return new String[0];
		
		Set set = attr.keySet();
		return (String[]) set.toArray(new String[set.size()]);
	}
}
