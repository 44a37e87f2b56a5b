/*
 * Holds localized message strings for the request classes; the static initializer fills each
 * public static String field from the messages bundle entry with the same key.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.xmlaccess.request.messages"; //$NON-NLS-1$
	public static String AddPortletPageXmlRequest_2;
	public static String AddPortletPageXmlRequest_6;
	public static String AddPortletPageXmlRequest_3;
	public static String AddPortletPageXmlRequest_4;
	public static String RunPortalXmlOperation_0;
	public static String RunPortalXmlOperation_1;
	public static String AddIwidgetPageXmlRequest_0;

	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, so the class is never instantiated.
	 */
	private Messages()
	{
	}
}
