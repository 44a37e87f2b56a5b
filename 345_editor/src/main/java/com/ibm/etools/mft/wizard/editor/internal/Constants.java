/*
 * Shared string constants: separators, URI prefixes, a query suffix, and the ids of the Eclipse
 * XSD, WSDL and default text editors along with the preference keys for their default modes. The
 * interface has no methods, so its values are used by qualified name or by implementing it.
 */
package com.ibm.etools.mft.wizard.editor.internal;

public interface Constants
{

	public static final String copyright = "Licensed Materials - Property of Example Vendor " //$NON-NLS-1$
			+ "(C) Copyright Example Vendor Corporation 2013, 2015 All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or " //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	/**
	 * A single asterisk that marks mandatory items.
	 */
	public static final String MANDATORY_IDENTIFIER = "*"; //$NON-NLS-1$

	// Common Strings
	public static final String COLON_STR = ":"; //$NON-NLS-1$
	public static final String EMPTY_STRING = ""; //$NON-NLS-1$
	public static final String DOT_STR = "."; //$NON-NLS-1$ 
	public static final String UNDERSCORE_STR = "_"; //$NON-NLS-1$
	public static final String FWD_SLASH = "/"; //$NON-NLS-1$ 

	// Common Prefixes
	public static final String ABOUT_PREFIX = "about:"; //$NON-NLS-1$
	public static final String FILE_PREFIX = "file://"; //$NON-NLS-1$
	public static final String REF_PREFFIX = "reference:"; //$NON-NLS-1$
	public static final String URL_SUFFIX = "?everything=false"; //$NON-NLS-1$

	// XSD Editor configuration parameters
	public static final String XSD_EXT = "xsd"; //$NON-NLS-1$
	/**
	 * Fully qualified class names used as editor ids, taken from internal WST editor packages.
	 */
	public static final String XSD_EDITOR_ID = "org.eclipse.wst.xsd.ui.internal.editor.InternalXSDMultiPageEditor"; //$NON-NLS-1$
	public static final String XSD_EDITOR_DEFAULT_MODE_PREF_ID = "org.eclipse.wst.xsd.ui.defaultEditorModeId"; //$NON-NLS-1$
	public static final String XSD_EDITOR_DETAILED_MODE_ID = "com.ibm.xwt.xsd.ui.typeviz"; //$NON-NLS-1$

	// WSDL Editor configuration parameters
	public static final String WSDL_EXT = "wsdl"; //$NON-NLS-1$
	public static final String WSDL_EDITOR_ID = "org.eclipse.wst.wsdl.ui.internal.WSDLEditor"; //$NON-NLS-1$
	public static final String WSDL_EDITOR_DEFAULT_MODE_PREF_ID = "org.eclipse.wst.wsdl.ui.defaultEditorModeId"; //$NON-NLS-1$
	/**
	 * Has the same value as XSD_EDITOR_DETAILED_MODE_ID.
	 */
	public static final String WSDL_EDITOR_DETAILED_MODE_ID = "com.ibm.xwt.xsd.ui.typeviz"; //$NON-NLS-1$

	// Default Text Editor
	public static final String DEFAULT_EDITOR_ID = "org.eclipse.ui.DefaultTextEditor"; //$NON-NLS-1$

}
