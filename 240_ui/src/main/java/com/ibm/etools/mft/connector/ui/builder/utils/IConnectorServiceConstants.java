/*
 * String constants shared by the builder: file extensions compared against workspace file
 * extensions and reference URIs, and an empty-string value.
 */
package com.ibm.etools.mft.connector.ui.builder.utils;

public interface IConnectorServiceConstants {
	
	// Constants used in the model
	public static final String EMPTY_STRING = "";
	public static final String SERVICE = "service";
	public static final String WSDL = "wsdl";
	public static final String XSD = "xsd";
	public static final String EVENT = "event";
	
}
