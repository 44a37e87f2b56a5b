/*
 * Describes the JSF core convertDateTime converter tag, supplying its namespace URI, default
 * prefix f, tag name, control name and id prefix; all of these names share the literal
 * convertDateTime.
 */
package com.ibm.etools.jsf.client.vct.model;

public class ODCDateTimeConverter extends ODCJSFConverter {

	private static String CONTROL_NAME = "convertDateTime"; //$NON-NLS-1$
	public static String NAMESPACE_URI ="http://java.sun.com/jsf/core"; //$NON-NLS-1$
	public static String DEFAULT_PREFIX ="f"; //$NON-NLS-1$
	public static String TAG_NAME ="convertDateTime"; //$NON-NLS-1$
	public static final String ID_PREFIX = "convertDateTime"; //$NON-NLS-1$

	public ODCDateTimeConverter() {
		super(CONTROL_NAME);
	}

	protected String getNamespaceURI () {
		return NAMESPACE_URI;
	}

	protected String getDefaultPrefix () {
		return DEFAULT_PREFIX;
	}

	protected String getControlName() {
		return CONTROL_NAME;
	}

	protected String getLocalTagName () {
		return TAG_NAME;
	}

	protected String getIdPrefix() {
		return ID_PREFIX;
	}

	

}
