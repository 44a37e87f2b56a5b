/*
 * Holds constants for the 2001 XML Schema namespace and its year; setting a default encoding style
 * has no effect.
 */
package com.ibm.etools.webservice.rt.dxx;

public class DxxMappingRegistry {
    public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	public static final String INSTANCE_XSD_NAMESPACE_URI = "http://www.w3.org/2001/XMLSchema";
	public static final int INSTANCE_XSD_YEAR = 2001;
	
	public void setDefaultEncodingStyle(String t_value) {
		// do nothing
	}
}
