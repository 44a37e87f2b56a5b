/*
 * Holds a display string, a parent object and an integer level, which toString, getParent and
 * getLevel return unchanged.
 */
package com.ibm.etools.webfacing.messagetool;

public class subMessage 
{

	private String attribute;
	private Object parent;
	private int level;
	
	public subMessage(String s, Object p, int l) {
		attribute = s;
		parent = p;
		level = l;
	}
	
	public String toString() {
		return attribute;
	}	

	public Object getParent() {
		return parent;
	}	
	
	public int getLevel() {
		return level;
	}
}
