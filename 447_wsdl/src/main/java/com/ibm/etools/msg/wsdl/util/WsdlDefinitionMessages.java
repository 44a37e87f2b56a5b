/*
 * Holds localized report and error texts in public static String fields, which the static
 * initializer fills by name through Eclipse NLS from the bundle named below. The private
 * constructor keeps the class from being instantiated.
 */
package com.ibm.etools.msg.wsdl.util;

import org.eclipse.osgi.util.NLS;

public final class WsdlDefinitionMessages extends NLS {

	/**
	 * Base name of the properties bundle that NLS resolves on the classpath. Keys in it must match
	 * the field names below.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.msg.wsdl.util.messages";//$NON-NLS-1$

	public static String WSDL_IMPORT_REPORT_IMPORTING_WSDL_NO_SELECTED_BINDING;
	public static String WSDL_IMPORT_REPORT_IMPORTING_WSDL_INVALID_CT;
	public static String WSDL_IMPORT_REPORT_IMPORTING_WSDL_NO_TYPE_OR_ELEMENT;
	public static String WSDL_IMPORT_REPORT_PARSING_BINDING;
	public static String WSDL_IMPORT_REPORT_PARSING_BINDING_INPUT;
	public static String WSDL_IMPORT_REPORT_PARSING_BINDING_OUTPUT;
	public static String WSDL_IMPORT_REPORT_PARSING_BINDING_FAULT;
	public static String WSDL_IMPORT_REPORT_PROCESSING_DOC_STYLE;
	public static String WSDL_IMPORT_REPORT_PROCESSING_RPC_STYLE;
	public static String WSDL_IMPORT_REPORT_POPULATING_WSDL_SCHEMA;
	public static String WSDLExport_op_remove_annotations;
	public static String WSDLJMSParse_invalid_protocol;
	public static String WSDLJMSParse_no_lookup_variant;


	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, WsdlDefinitionMessages.class);
	}

	private WsdlDefinitionMessages() {
	}
}
