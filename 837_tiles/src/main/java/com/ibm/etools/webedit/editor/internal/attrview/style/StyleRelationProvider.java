package com.ibm.etools.webedit.editor.internal.attrview.style;

/**
 * Tells which style properties relate to an attribute of a tag (e.g. the width attribute of img
 * and the CSS width property), so the attributes view can show them together.
 */
public interface StyleRelationProvider {
	/** The properties related to the attribute of the tag, null when there are none. */
	String[] getRelative(String tagName, String attrName);

	boolean isRelative(String tagName, String attrName, String propertyName);

	boolean hasRelative(String tagName, String attrName);
}
