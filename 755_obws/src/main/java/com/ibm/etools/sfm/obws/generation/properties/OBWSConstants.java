package com.ibm.etools.sfm.obws.generation.properties;

/**
 * Constants related to generation or deployment of web services
 */
public interface OBWSConstants {
	/**
	 * copyright string
	 */
	public final static String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 (C) Copyright Example Vendor 2006, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The id of the custom Invoke type
	 */
	public final static String OBWS_INVOKE_TYPE = "OBWS"; //$NON-NLS-1$

	/**
	 * The id of the NodeProperty which holds the OBWS URI.
	 */
	public final static String OBWS_URI = "obwsUri"; //$NON-NLS-1$

	/**
	 * The id of the NodeProperty which holds the name of the Invoke operation.
	 */
	public final static String OBWS_OPERATION = "obwsOperation"; //$NON-NLS-1$

	/**
	 * The ID of the obwsTransactionID property
	 */
	public final static String OBWS_TXN_ID = "obwsTransactionID"; //$NON-NLS-1$

	/**
	 * The id of the NodeProperty which holds the web service resource.
	 */
	public final static String OBWS_RESOURCE = "obwsResource"; //$NON-NLS-1$

	/**
	 * The id of the NodeProperty which is the remote location of the WSBIND
	 * file for this OBWS Invoke.
	 */
	public final static String OBWS_REMOTEWSBIND = "obwsRemoteWSBIND"; //$NON-NLS-1$

	/**
	 * The id of the NodeProperty which is the remote location of the WSDL file
	 * for this OBWS Invoke.
	 */
	public final static String OBWS_REMOTEWSDLLOCATION = "obwsRemoteWSDLLocation"; //$NON-NLS-1$

	/**
	 * The id of the NodeProperty which is the file path of the WSDL file.
	 */
	public final static String OBWS_WSDLFILE = "obwsWSDLFile"; //$NON-NLS-1$

	/**
	 * The id of the NodeProperty which is the file path of the WSBIND file.
	 */
	public final static String OBWS_WSBINDFILE = "obwsWSBINDFile"; //$NON-NLS-1$

	/**
	 * OBWS Default transaction.
	 */
	public final static String OBWS_DEFAULT_TRANSXN = "CMAO"; //$NON-NLS-1$

	/**
	 * OBWS web services default program-id
	 */
	public final static String OBWS_DEFAULT_PROGRAM = "DFHMASWS"; //$NON-NLS-1$
}
