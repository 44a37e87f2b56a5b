package com.ibm.msl.mapping.xml.ui.messages;

/** Stand-in for the mapping engine's XML UI messages (com.ibm.msl.mapping, not available): the keys callers use. */
public class XMLUIMessages {
	public static String JoinSection_DESCRIPTION = "Joins the inputs of this mapping."; //$NON-NLS-1$
	public static String JoinSection_EXAMPLE_LINK = "More..."; //$NON-NLS-1$
}
