/*
 * Reports a proxy incompatibility as a property-not-initialised error with message number 913, so
 * catch blocks for CMPAPIPropertyNotInitializedException also catch it.
 */
package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.ConfigManagerProxyIncompatibilityException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;

public class CMPAPIProxyIncompatibilityException extends CMPAPIPropertyNotInitializedException {

	public static final String copyright = 
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "            // $NON-NLS-1$
	+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "       // $NON-NLS-1$
    + "US Government Users Restricted Rights - Use,duplication or "     // $NON-NLS-1$
    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; // $NON-NLS-1$

	public CMPAPIProxyIncompatibilityException() {
		super(913);
	}

	/**
	 * 
	 * @param incompatibilityException
	 */
	public CMPAPIProxyIncompatibilityException(ConfigManagerProxyIncompatibilityException incompatibilityException) {
		// The cast selects the wrapping superclass constructor, so getMessage, getLocalizedMessage
		// and toString come from the wrapped proxy exception.
		super((ConfigManagerProxyPropertyNotInitializedException)incompatibilityException, 913);
	}

}
