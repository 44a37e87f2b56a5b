/*
 * Holds string constants for JSTL pages: the namespace URIs of two JSTL core tag libraries, the
 * value and escapeXml attribute names, and boolean attribute values.
 */
package com.ibm.etools.siteedit.internal.external.constants;

public interface JSTLConstants {
   
	
	//namespaces
    public static final String URI_CORE_1_0 =  "http://java.sun.com/jstl/core";
    public static final String URI_CORE_1_1 =  "http://java.sun.com/jsp/jstl/core";
    
    //attribute names 
    public static final String ATT_VALUE =  "value";
    public static final String ATT_ESCAPEXML =  "escapeXml";
    
    //values
	public static final String TRUE  = String.valueOf(true);
	public static final String FALSE = String.valueOf(false);
		
}
