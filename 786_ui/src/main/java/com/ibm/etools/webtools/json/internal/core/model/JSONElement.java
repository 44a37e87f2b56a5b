package com.ibm.etools.webtools.json.internal.core.model;

/**
 * A value of a JSON document. A member of an object carries its key as its name; the name and the
 * value are the source text, so string names and values keep their quotes ("\"swagger\"").
 * Numbers and null are plain elements.
 */
public class JSONElement {

	private final String name;
	private final String value;
	private final int lineNumber;
	private JSONElement parent;

	public JSONElement(String name, String value, int lineNumber) {
		this.name = name;
		this.value = value;
		this.lineNumber = lineNumber;
	}

	/** The key of this member with its quotes, or null for an array item or the document. */
	public String getName() {
		return name;
	}

	/** The source text of this value (null for objects and arrays). */
	public String getValue() {
		return value;
	}

	/** The 1-based line the member (its key, or the value for an array item) starts on. */
	public int getLineNumber() {
		return lineNumber;
	}

	/** The object or array holding this element, or null for the document. */
	public JSONElement getParent() {
		return parent;
	}

	void setParent(JSONElement parent) {
		this.parent = parent;
	}
}
