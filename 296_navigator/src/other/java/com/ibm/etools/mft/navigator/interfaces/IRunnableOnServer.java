package com.ibm.etools.mft.navigator.interfaces;

/**
 * Declares no methods, so implementing it only tags a type for instanceof checks.
 */
public interface IRunnableOnServer {
	
	public static final String copyright = 
            "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
