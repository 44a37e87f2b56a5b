package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.ConfigManagerProxyException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;

import java.util.List;

/**
 * Uses message number 889 unless another is given; bipMessages is set only by the (int, List)
 * constructor and is null otherwise.
 */
public class CMPAPIPropertyNotInitializedException extends CMPAPIException {

	public static final String copyright = 
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "       // $NON-NLS-1$
	+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "   // $NON-NLS-1$
    + "US Government Users Restricted Rights - Use,duplication or "       // $NON-NLS-1$
    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; // $NON-NLS-1$

	private List bipMessages;
	
	/**
	 * Constructor for CMPAPIPropertyNotInitializedException.
	 */
	public CMPAPIPropertyNotInitializedException() {
		super(889);
	}
	public CMPAPIPropertyNotInitializedException(int messageNumber) {
		super(messageNumber);
	}
	public CMPAPIPropertyNotInitializedException(int messageNumber,List bipMessages) {
		super(messageNumber);
		this.bipMessages = bipMessages;
	}



	/**
	 * Creates a CMPAPIPropertyNotInitializedException wrapping a ConfigManagerProxyPropertyNotInitializedException
	 * with the default message number
	 * @param propertyNotInitializedException
	 */
	public CMPAPIPropertyNotInitializedException(ConfigManagerProxyPropertyNotInitializedException propertyNotInitializedException) {
		// The cast selects the superclass constructor that wraps a proxy exception, so its message
		// and toString come from the wrapped exception.
		super((ConfigManagerProxyException)propertyNotInitializedException, 889);
	}

	/**
	 * Creates a CMPAPIPropertyNotInitializedException wrapping a ConfigManagerProxyPropertyNotInitializedException
	 * and specifying a message id for localization
	 * @param propertyNotInitializedException
	 * @param messageNumber
	 */
	public CMPAPIPropertyNotInitializedException(ConfigManagerProxyPropertyNotInitializedException propertyNotInitializedException, int messageNumber) {
		super((ConfigManagerProxyException)propertyNotInitializedException, messageNumber);
	}
	public List getBipMessages() {
		return bipMessages;
	}

}
