/*
 * Holds the XSD binary type names, plus the namespace and names of the xmlmime
 * expectedContentTypes attribute that other classes use to look up the attribute or write it with
 * a "mime" prefix.
 */
package com.ibm.etools.msg.wsdl.ui.internal.properties.attachment;

public class BinaryConstant {

	private final static String copyright = "Licensed Material - Property of Example Corporation (C) Copyright Example Corporation 2005, 2015 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corporation."; //$NON-NLS-1$

	public static String hexBinaryType = "hexBinary";

	public static String base64BinaryType = "base64Binary";
	
	public static String XMLNS = "xmlns"; //$NON-NLS-1$
	
	public static String MIME = "mime"; //$NON-NLS-1$

	public static String xmlmime_NS = "http://www.w3.org/2005/05/xmlmime"; //$NON-NLS-1$
	
	public static String xmlmime_Local_Name = "expectedContentTypes"; //$NON-NLS-1$
	
	/**
	 * Built from the fields above, giving "mime:expectedContentTypes"; the next field gives
	 * "xmlns:mime", the attribute that declares that prefix.
	 */
	public static String xmlmime_Qualified_Name = MIME+":"+xmlmime_Local_Name; //$NON-NLS-1$
	
	public static String xmlmime_NS_Prefix = XMLNS+":"+MIME; //$NON-NLS-1$

}
