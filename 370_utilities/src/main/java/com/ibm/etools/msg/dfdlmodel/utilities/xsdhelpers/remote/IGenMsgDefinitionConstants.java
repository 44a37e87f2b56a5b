/*
 * Holds shared constants: one integer error code and string prefixes that name URI schemes (http,
 * https, ftp), the platform resource form and an archive device.
 */
package com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.remote;

public interface IGenMsgDefinitionConstants {
	public static final String copyright = "Licensed Material - Property of Contoso 5724-E11, 5724-E26 (c)Copyright Contoso Ltd 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Ltd."; //$NON-NLS-1$

	public static final int _ERROR_CREATE_MSG_DEFN = 116;

	/**
	 * The scheme prefixes end with the colon but carry no slashes, so they match only the scheme
	 * part of a URI string.
	 */
	public static final String HTTP_PRFIX = "http:"; //$NON-NLS-1$

	public static final String HTTPS_PRFIX = "https:"; //$NON-NLS-1$

	public static final String FTP_PRFIX = "ftp:"; //$NON-NLS-1$

	/**
	 * Has no trailing slash, so a resource path written after it starts with its own slash.
	 */
	public static final String PLATFORM_RESOURCE_URI_PREFIX = "platform:/resource"; //$NON-NLS-1$

	public static final String ARCHIVE_DEVICE = "archive:"; //$NON-NLS-1$

}
