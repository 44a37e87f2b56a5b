package com.ibm.etools.portal.server.tools.common;

public interface Copyright {

	/**
	 * Interface constants are implicitly public static final; implementing classes inherit this
	 * field by name.
	 */
	final static String copyright = 
		"Product #5724-E76, #5724-E77, " +
		"(C) COPYRIGHT Acme Works, "+
		"2002, 2004. " +
		"All Rights Reserved * Licensed Materials - "+
		"Property of Acme Works US Government Users Restricted "+
		"Rights - Use, duplication or disclosure restricted "+
		"by GSA ADP Schedule Contract with Acme Works. ";
}
