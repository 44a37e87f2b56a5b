/*
 * Collects, in call order, a sequence that mixes tag strings built by the put*Tag methods with
 * HTMLInclude and HTMLBodyContent objects. Callers read it back through iterator() and must check
 * the type of each element.
 */
package com.ibm.etools.siteedit.sitetags.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An HTMLOutput represents the table of outputs.
 */
public class HTMLOutput {
	
	private List table;
	
	public HTMLOutput() {
		super();
		this.table = new ArrayList();
	}

	public Iterator iterator() {
		return table.iterator();
	}
	
	/**
	 * Sets the start tag plus opt attributes
	 */
	public void putStartTag(String tagName, String opt) {
		// E.g. ("TD", "class=\"x\"") stores <TD class="x">, and an empty opt stores <TD> with no
		// trailing space; opt must not be null.
		StringBuffer tag = new StringBuffer();
		tag.append("<");
		tag.append(tagName);
		tag.append(prefixSpaceIfNotEmpty(opt));
		tag.append(">");
		table.add(tag.toString());		
	}	

	/**
	 * Sets the start tag.
	 */
	public void putStartTag(String tagName) {
		StringBuffer tag = new StringBuffer();
		tag.append("<");
		tag.append(tagName);
		tag.append(">");
		table.add(tag.toString());		
	}	

	/**
	 * Sets the end tag.
	 */
	public void putEndTag(String tagName) {
		StringBuffer tag = new StringBuffer();
		tag.append("</");
		tag.append(tagName);
		tag.append(">");
		table.add(tag.toString());		
	}

	private String prefixSpaceIfNotEmpty(String str) {
		return (str.equals("") ? "" : " " + str);
	}
	
	public void put(HTMLInclude include) {
		table.add(include);
	}
	
	public void put(HTMLBodyContent bodyContent) {
		table.add(bodyContent);
	}
	
}
