/*
 * Holds the string constants that the predefined message and component collections share. For each
 * built-in message, BLOB and SOAP, there is an element name, a domain, a schema file name and a
 * jar URI. Each jar URI is built by appending that file name to one fixed predefined-schema
 * folder.
 */
package com.ibm.etools.mft.map.predefined;

public interface IPredefinedMessageConstants
{
	// -----------------------------------------------------------------
	//                          ** Constants **
	//-----------------------------------------------------------------	
	public final static String BLOB_MESSAGE_NAME = "BLOB"; //$NON-NLS-1$
	public final static String BLOB_MESSAGE_DOMAIN = "BLOB"; //$NON-NLS-1$
	
	public static final String BLOB_MESSAGE_FILE_NAME = "BlobMessage.xsd"; //$NON-NLS-1$
	/**
	 * Computed from BLOB_MESSAGE_FILE_NAME, so renaming the file also changes this path;
	 * PredefinedMessageCollection keys on the file name and stores this path as the contributor.
	 */
	public static final String BLOB_MESSAGE_FULL_PATH  = "jar:file://!com/ibm/etools/mft/map/xsds/predefined/" + BLOB_MESSAGE_FILE_NAME;   //$NON-NLS-1$
	
	public final static String SOAP_MESSAGE_NAME = "SOAP_Domain_Msg"; //$NON-NLS-1$
	public final static String SOAP_MESSAGE_TYPE = "SOAP_Msg_type";   //$NON-NLS-1$
	public final static String SOAP_MESSAGE_DOMAIN = "SOAP"; //$NON-NLS-1$
	
	public static final String SOAP_MESSAGE_FILE_NAME = "SOAPDomainMsg.xsd"; //$NON-NLS-1$
	public static final String SOAP_MESSAGE_FULL_PATH  = "jar:file://!com/ibm/etools/mft/map/xsds/predefined/" + SOAP_MESSAGE_FILE_NAME;   //$NON-NLS-1$

	/**
	 * Names the same BlobMessage.xsd file, but under a platform:/plugin URI rather than the jar
	 * folder used above.
	 */
	public static final String V7BLOB = "platform:/plugin/com.ibm.etools.mft.msg/" + BLOB_MESSAGE_FILE_NAME;
	public static final String V7SOAP_ENVELOPE_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/"; //$NON-NLS-1$		
	public static final String V7SOAP_ENVELOPE_NAME = "Envelope";
}
