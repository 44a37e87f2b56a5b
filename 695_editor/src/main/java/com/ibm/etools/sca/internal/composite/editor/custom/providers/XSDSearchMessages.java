package com.ibm.etools.sca.internal.composite.editor.custom.providers;

import org.eclipse.osgi.util.NLS;

/** The messages of the XSD browse dialogs (xsdsearch.properties). */
public class XSDSearchMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.composite.editor.custom.providers.xsdsearch"; //$NON-NLS-1$

	public static String XSD_ELEMENT_DIALOG_TITLE;
	public static String XSD_TYPE_DIALOG_TITLE;
	public static String NAME_PATTERN_LABEL;
	public static String MATCHED_ELEMENTS_LABEL;
	public static String MATCHED_TYPES_LABEL;

	static {
		NLS.initializeMessages(BUNDLE_NAME, XSDSearchMessages.class);
	}

	private XSDSearchMessages() {
	}
}
