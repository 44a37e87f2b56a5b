/*
 * Values of the marker attribute that ValidationQuickFixes maps to its three quick fixes.
 */
package com.ibm.etools.msg.validation;

public interface ValidationQuickfixConstants {
	public final static String RE_IMPORT_WSDL_V8 = "reimportV8WSDL"; //$NON-NLS-1$
	public final static String IMPORT_REMOTE_XSD = "importRemoteXSD"; //$NON-NLS-1$
	public final static String REMOVE_REMOTE_XMLXSD = "removeRemoteXMLXSD"; //$NON-NLS-1$
}
