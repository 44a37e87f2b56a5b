/*
 * Stand-in for JET's tag description (org.eclipse.jet.taglib.TagInfo, EMF Model-to-Text), which no
 * registry serves: a tag's name and the attributes written on it in the template.
 */
package org.eclipse.jet.taglib;

import java.util.LinkedHashMap;
import java.util.Map;

public class TagInfo {
	private final String tagName;
	private final Map attributes;

	public TagInfo(String tagName, Map attributes) {
		this.tagName = tagName;
		this.attributes = attributes == null ? new LinkedHashMap() : new LinkedHashMap(attributes);
	}

	private int line;
	private int column;

	/** A tag as the template compiler writes it: name, position in the template, attributes. */
	public TagInfo(String tagName, int line, int column, String[] attributeNames, String[] attributeValues) {
		this(tagName, null);
		this.line = line;
		this.column = column;
		for (int i = 0; i < attributeNames.length && i < attributeValues.length; i++) {
			attributes.put(attributeNames[i], attributeValues[i]);
		}
	}

	public int getLine() {
		return line;
	}

	public int getColumn() {
		return column;
	}

	public String getTagName() {
		return tagName;
	}

	public boolean hasAttribute(String name) {
		return attributes.containsKey(name);
	}

	/** @return the attribute's value, or null when the tag does not have it */
	public String getAttribute(String name) {
		return (String) attributes.get(name);
	}

	public String[] getAttributeNames() {
		return (String[]) attributes.keySet().toArray(new String[attributes.size()]);
	}
}
