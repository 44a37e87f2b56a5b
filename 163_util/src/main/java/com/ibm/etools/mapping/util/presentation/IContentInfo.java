package com.ibm.etools.mapping.util.presentation;

/**
 * Describes the objects shown in a mapping tree; the text is the tree item's hover help.
 */
public interface IContentInfo {

	/** The description of the tree item's data object, or null for none. */
	String getContentInfoString(Object object);
}
