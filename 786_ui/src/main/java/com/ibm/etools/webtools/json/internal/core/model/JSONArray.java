package com.ibm.etools.webtools.json.internal.core.model;

import java.util.ArrayList;
import java.util.List;

/** A JSON array: its items in document order. */
public class JSONArray extends JSONElement {

	private final List<JSONElement> elements = new ArrayList<JSONElement>();

	public JSONArray(String name, int lineNumber) {
		super(name, null, lineNumber);
	}

	public List<JSONElement> getElements() {
		return elements;
	}

	public void addElement(JSONElement element) {
		element.setParent(this);
		elements.add(element);
	}
}
