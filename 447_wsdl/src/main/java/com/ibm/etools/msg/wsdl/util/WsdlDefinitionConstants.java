package com.ibm.etools.msg.wsdl.util;

/**
 * Constant names that point at the localized report prefixes, plus the fixed suffixes used to
 * build names from an operation name.
 */
public class WsdlDefinitionConstants {
	/**
	 * The extension used for WSDL files.
	 */
	public static final String WSDL_EXTENSION = "wsdl"; //$NON-NLS-1$

	/**
	 * This is the starting part of a report message when importing a WSDL
	 * document and a binding is found with the SOAP extensions, but the user
	 * doesn't chose an operation within that binding.
	 */
	public static final String WSDL_IMPORT_REPORT_IMPORTING_WSDL_NO_SELECTED_BINDING = WsdlDefinitionMessages.WSDL_IMPORT_REPORT_IMPORTING_WSDL_NO_SELECTED_BINDING;

	/**
	 * This is the starting part of a report message when importing a WSDL
	 * document and a "SOAP extension" was found with an unrecognized content
	 * type.
	 */
	public static final String WSDL_IMPORT_REPORT_IMPORTING_WSDL_INVALID_CT = WsdlDefinitionMessages.WSDL_IMPORT_REPORT_IMPORTING_WSDL_INVALID_CT;

	/**
	 * This is the starting part of an incomplete message when
	 * importing a WSDL document that includes one or more messages with parts
	 * that have neither a type nor an element.
	 */
	public static final String WSDL_IMPORT_REPORT_IMPORTING_WSDL_NO_TYPE_OR_ELEMENT = WsdlDefinitionMessages.WSDL_IMPORT_REPORT_IMPORTING_WSDL_NO_TYPE_OR_ELEMENT;

	/**
	 * This is the starting part of a report message when importing a WSDL
	 * document. This message will be followed by the name of an operation that
	 * will be imported.
	 */
	public static final String WSDL_IMPORT_REPORT_PARSING_BINDING = WsdlDefinitionMessages.WSDL_IMPORT_REPORT_PARSING_BINDING;

	/**
	 * This is the starting part of a report message when importing a WSDL
	 * document. This message will be followed by the name of an input from which
	 * body and header information will be extracted for an operation that
	 * will be imported.
	 */
	public static final String WSDL_IMPORT_REPORT_PARSING_BINDING_INPUT = WsdlDefinitionMessages.WSDL_IMPORT_REPORT_PARSING_BINDING_INPUT;

	/**
	 * This is the starting part of a report message when importing a WSDL
	 * document. This message will be followed by the name of an output from
	 * which body and header information will be extracted for an operation that
	 * will be imported.
	 */
	public static final String WSDL_IMPORT_REPORT_PARSING_BINDING_OUTPUT = WsdlDefinitionMessages.WSDL_IMPORT_REPORT_PARSING_BINDING_OUTPUT;

	/**
	 * This is the starting part of a report message when importing a WSDL
	 * document. This message will be followed by the name of the fault that
	 * will be imported.
	 */
	public static final String WSDL_IMPORT_REPORT_PARSING_BINDING_FAULT = WsdlDefinitionMessages.WSDL_IMPORT_REPORT_PARSING_BINDING_FAULT;

	/**
	 * This is the starting part of a report message when importing a WSDL
	 * document. This message will be followed by the name the namespace of the
	 * message that will be imported.
	 */
	public static final String WSDL_IMPORT_REPORT_PROCESSING_DOC_STYLE = WsdlDefinitionMessages.WSDL_IMPORT_REPORT_PROCESSING_DOC_STYLE;

	/**
	 * This is the starting part of a report message when importing a WSDL
	 * document. This message will be followed by the name the namespace of the
	 * message that will be imported.
	 */
	public static final String WSDL_IMPORT_REPORT_PROCESSING_RPC_STYLE = WsdlDefinitionMessages.WSDL_IMPORT_REPORT_PROCESSING_RPC_STYLE;

	/**
	 * This is the starting part of a report message when importing a WSDL
	 * document. This message indicates that the Schema information from the WSDL
	 * file is being populated.
	 */
	public static final String WSDL_IMPORT_REPORT_POPULATING_WSDL_SCHEMA = WsdlDefinitionMessages.WSDL_IMPORT_REPORT_POPULATING_WSDL_SCHEMA;

	/**
	 * This is the suffix appended to an operation name for an wsdl message
	 * consisting of the input and output messages of that operation.
	 */
	public static final String MESSAGE_SUFFIX = "Group"; //$NON-NLS-1$

	/**
	 * This is the suffix appended to an operation name for an wsdl message
	 * representing the operation type of that operation.
	 */
	public static final String OPERATION_TYPE_SUFFIX = "_OperType"; //$NON-NLS-1$

	/**
	 * This is the suffix appended to an operation name for an wsdl message
	 * representing the Response in a Request/Response type operation.
	 */
	public static final String RESPONSE_SUFFIX = "Response"; //$NON-NLS-1$

}
