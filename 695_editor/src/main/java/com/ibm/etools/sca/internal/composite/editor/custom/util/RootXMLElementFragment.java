package com.ibm.etools.sca.internal.composite.editor.custom.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An element of an XML literal as parsed from text: its tag name is the value, and it keeps its
 * attributes by name in the order they were written.
 */
public class RootXMLElementFragment extends RootXMLFragment {

	private final Map<String, String> attributes = new LinkedHashMap<String, String>();

	public RootXMLElementFragment(int type, String tagName) {
		super(type, tagName);
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public void addAttribute(String name, String value) {
		attributes.put(name, value);
	}
}
