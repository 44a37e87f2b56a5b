package com.ibm.etools.portal.server.tools.common.xmlaccess;

import java.util.Map;

/**
 * Inherits all 5.1 codes and adds the two 6.0 deployment codes on top.
 */
public class XMLAccessErrorMessageFactory60 extends XMLAccessErrorMessageFactory51 {
	/**
	 * Error code for deploying (or redeploying) a war file to an ear file that is on the server has
     * the predeployed flag set
	 */
	public static final String CODE_CANNOT_UPDATE_PREDEPLOYED_EAR = "EJPPD0030E"; //$NON-NLS-1$
	/**
	 * Error code for redeploying a war file to an ear file that is currently deployed on the server
	 */
	
	public static final String CODE_CANNOT_UPDATE_DEPLOYED_WAR = "EJPPD0031E";//$NON-NLS-1$;


	public XMLAccessErrorMessageFactory60() {
		super();
	}


	

	protected Map createErrorMap() {
		// Starts from the 5.1 map, so a code put here would override an inherited description for
		// the same code.
		Map map = super.createErrorMap();
		map.put(CODE_CANNOT_UPDATE_PREDEPLOYED_EAR, Messages.XMLAccessErrorMessageFactory60_0 + System.getProperty("line.separator") + Messages.XMLAccessErrorMessageFactory60_1); //$NON-NLS-1$
		map.put(CODE_CANNOT_UPDATE_DEPLOYED_WAR, Messages.XMLAccessErrorMessageFactory60_2 + System.getProperty("line.separator") + Messages.XMLAccessErrorMessageFactory60_3);//$NON-NLS-1$

		return map;
	}
}
