package com.ibm.etools.portal.server.tools.common.xmlaccess;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps 5.1 error codes to tool-specific descriptions. Subclasses extend this map through
 * super.createErrorMap().
 */
public class XMLAccessErrorMessageFactory51 extends XMLAccessErrorMessageFactory{
	

	/**
	 * Error code for an authentication error
	 */
	public static final String CODE_BADLOGIN = "EJPXA0005E"; //$NON-NLS-1$
	
	/**
	 * Error code for an unretrievable portlet
	 */
	public static final String CODE_UNRETRIEVABLE_PORTLET = "EJPXA0107E"; //$NON-NLS-1$
	/**
	 * Error code for an invalid war file
	 */
	public static final String CODE_INVALID_WAR = "EJPPF0015E";   //$NON-NLS-1$
	
	/**
	 * Error code for a create resource failure.
	 */
	public static final String CODE_CREATE_RESOURCE_FAILED = "EJPPF0015E";  //$NON-NLS-1$
	
	/**
	 * Code for XML syntax error
	 */
	public static final String CODE_XML_SYNTAX = "EJPXA0049E"; //$NON-NLS-1$

	/**
	 * Code for duplicate unique name error
	 */
	public static final String CODE_DUPLICATE_KEY = "EJPXA0142E"; //$NON-NLS-1$
	

	
	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessErrorMessageFactory#createErrorMap()
	 */
	protected Map createErrorMap() {
		Map map = new HashMap();
		map.put(CODE_BADLOGIN, Messages.XMLAccessErrorMessageFactory51_0);
		map.put(CODE_UNRETRIEVABLE_PORTLET, Messages.XMLAccessErrorMessageFactory51_1);
		map.put(CODE_INVALID_WAR, Messages.XMLAccessErrorMessageFactory51_2);
		map.put(CODE_CREATE_RESOURCE_FAILED, Messages.XMLAccessErrorMessageFactory51_3);
		map.put(CODE_XML_SYNTAX, Messages.XMLAccessErrorMessageFactory51_4);
		// This message is a literal string, not one of the localised Messages entries used above.
		map.put(CODE_DUPLICATE_KEY, "Duplicate unique name error when creating resource on portal server. Delete any unneccessary portlets and pages on the server and try again."); //$NON-NLS-1$

		return map;
	}

}
