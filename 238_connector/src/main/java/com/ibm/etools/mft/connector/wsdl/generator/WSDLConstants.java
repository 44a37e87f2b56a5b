/*
 * Holds the namespace URIs, prefixes, name suffixes and file extensions that GenerateWSDLSkeleton
 * combines into the names and namespace declarations of a generated WSDL definition and its
 * schema.
 */
package com.ibm.etools.mft.connector.wsdl.generator;

public class WSDLConstants {
	public static final String copyright = IServiceDefConstants.copyright;
	//namespace URIs
	public static final String NAMESPACE_WSDL = "http://schemas.xmlsoap.org/wsdl/"; //$NON-NLS-1$
	/**
	 * Declared under the xsd prefix both in each definition's namespace map and in the skeleton
	 * schema's prefix map.
	 */
	public static final String NAMESPACE_XSD = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$
	public static final String NAMESPACE_HTTP = "http://schemas.xmlsoap.org/wsdl/http/"; //$NON-NLS-1$
	public static final String NAMESPACE_SOAP = "http://schemas.xmlsoap.org/wsdl/soap/"; //$NON-NLS-1$
	public static final String NAMESPACE_SOAP12 = "http://schemas.xmlsoap.org/wsdl/soap12/"; //$NON-NLS-1$
	public static final String NAMESPACE_MIME = "http://schemas.xmlsoap.org/wsdl/mime/"; //$NON-NLS-1$
	
	/**
	 * createDefinition declares this pair and the connector pair below in every definition it
	 * builds.
	 */
	public static final String DBCONNECTOR_NAMESPACE_URI = "http://connector.example/wmb/connector/DBConnector";
	public static final String DBCONNECTOR_NAMESPACE_PREFIX = "db";
	public static final String CONNECTOR_NAMESPACE_URI = "http://connector.example/wmb/connector/";
	public static final String CONNECTOR_NAMESPACE_PREFIX = "connector";
	
	//service Namespace Uri prefix
	public static final String ServiceNSUriPrefix = "tns";
	//WSDL message suffixes
	public static final String WSDL_INPUT_MESSAGE_SUFFIX = "Request"; 
	/**
	 * For operation getRows, the output message is named getRowsResponse and its part points at
	 * element getRowsResponse, while the request part points at element getRows.
	 */
	public static final String WSDL_OUTPUT_MESSAGE_SUFFIX = "Response";
	public static final String WSDL_MESSAGE_TYPE_SUFFIX = "Type";
	/**
	 * Appended to a port type's local name, so port type Orders gets binding OrdersDBBind.
	 */
	public static final String WSDL_BINDING_SUFFIX = "DBBind";
	//file extension suffixes
	public static final String XSD_FILE_EXTENSION = ".xsd"; //$NON-NLS-1$
	public static final String WSDL_FILE_EXTENSION = ".wsdl"; //$NON-NLS-1$
	//constants for initial skeleton generation
	public static final String PORT_TYPE_SKK = "MyGroup";

	public static final String TABLE_VARIABLE_NAME_PREFIX = "tbl-";
	public static final String ROOT_ELEMENT_VARIABLE_NAME = "rootElement";
	public static final String VARIABLE_PREFIX = "$";
	public static final String VARIABLE_SEPARATOR = "/";
	public static final String MAP_FROM_WHERE_PREFIX = "where/";

	
}
