package com.ibm.etools.mft.builder.ui.navigator.elements;

/**
 * Marker type adding no members to ITreeElement.
 */
public interface AbstractPublicSymbolElement extends ITreeElement {
	public static final String copyright =
		"Licensed Material - Property of Example Corp. - All Rights Reserved.";
}
