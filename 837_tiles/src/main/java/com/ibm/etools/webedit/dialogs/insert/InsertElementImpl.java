package com.ibm.etools.webedit.dialogs.insert;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

import com.ibm.etools.webedit.utils.IInsertElement;

/**
 * Written for the build (in no part): an element an insert dialog builds for the page editor to
 * insert: its tag name, the attributes in the order they were pushed (a name pushed again gets the new
 * value), its child elements, its text and the data (the existing node it edits, if any).
 */
public class InsertElementImpl implements IInsertElement {
	private final String name;
	private final Map attributes = new LinkedHashMap();
	private Iterator childList;
	private String string;
	private Object data;

	public InsertElementImpl(String name) {
		this.name = name;
	}

	public void pushAttribute(String attr, String value) {
		attributes.put(attr, value);
	}

	public String getName() {
		return name;
	}

	public String getAttribute(String attr) {
		return (String) attributes.get(attr);
	}

	public Iterator getChildList() {
		return childList;
	}

	public void setChildList(Iterator childList) {
		this.childList = childList;
	}

	public String getString() {
		return string;
	}

	public void setString(String string) {
		this.string = string;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	/** The existing element this one stands for (its data), or null for a new one. */
	public Element getElement() {
		return data instanceof Element ? (Element) data : null;
	}
}
