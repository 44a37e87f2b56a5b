package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedMQException;

/**
 * Wrapper for MQ errors logged by the CMP API, one level more precise than runtime logged exceptions
 */
public class CMPAPIProxyLoggedMQException extends CMPAPIProxyLoggedException {

	public static final String copyright = 
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "            // $NON-NLS-1$
	+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "       // $NON-NLS-1$
    + "US Government Users Restricted Rights - Use,duplication or "     // $NON-NLS-1$
    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; // $NON-NLS-1$

	/**
	 * Contructor for the exception
	 */
	public CMPAPIProxyLoggedMQException(ConfigManagerProxyLoggedMQException mqException) {
		super(mqException);
		int reason = mqException.getReasonCode();
		// The message number is chosen from the MQ reason code; it overrides whatever number the
		// superclass constructor set.
		switch (reason) {
			// queue manager not available, connection broken
			case 2059:
			case 2009: {
				ivMessageNumber = 914;
				break;
			}
			default:
				ivMessageNumber = 915;
		}
	}
}
