package com.ibm.etools.sca.internal.composite.editor.custom.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of an XML literal (of a complex property value) as parsed from text: the root that holds
 * the top-level pieces, an element, a run of text, a CDATA section or a comment. The value is the
 * text, CDATA or comment content, or an element's tag name.
 */
public class RootXMLFragment {

	public static final int ROOT_TYPE = 0;

	public static final int ELEMENT_TYPE = 1;

	public static final int TEXT_TYPE = 2;

	public static final int CDATA_TYPE = 3;

	public static final int COMMENT_TYPE = 4;

	private final int type;

	private final String value;

	private RootXMLFragment parent;

	private final List<RootXMLFragment> children = new ArrayList<RootXMLFragment>();

	public RootXMLFragment(int type, String value) {
		this.type = type;
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public RootXMLFragment getParent() {
		return parent;
	}

	public void setParent(RootXMLFragment parent) {
		this.parent = parent;
	}

	/** The pieces inside this one, in document order. */
	public List<RootXMLFragment> getChildren() {
		return children;
	}

	public void addChild(RootXMLFragment child) {
		children.add(child);
	}
}
