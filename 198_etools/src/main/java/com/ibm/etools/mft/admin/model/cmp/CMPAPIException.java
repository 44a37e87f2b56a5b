package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.ConfigManagerProxyException;

/**
 * The superclass of all exceptions thrown by objects of the
 * CMPAO subsystem
 */
public class CMPAPIException extends Exception {
    
    public static final String copyright = 
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "            // $NON-NLS-1$
    + "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "       // $NON-NLS-1$
    + "US Government Users Restricted Rights - Use,duplication or "     // $NON-NLS-1$
    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; // $NON-NLS-1$

	private com.ibm.broker.config.proxy.ConfigManagerProxyException ivCMPException;
    protected int ivMessageNumber;

	/**
	 * Creates a CMPAPIException with general error message
	 * 
	 */
	public CMPAPIException() {
		// 890 is the general message number used when no specific message is given.
		this(890);
	}

	/**
	 * Creates a CMPAPIException
	 * @param messageNumber
	 */
	public CMPAPIException(int messageNumber) {
		super();
	    this.ivMessageNumber = messageNumber;
	}
 
	/**
	 * Creates a CMPAPIException wrapping a ConfigManagerProxyException and specifying a message number for localization
	 * @param cmpException
	 * @param messageNumber
	 */
	public CMPAPIException(ConfigManagerProxyException cmpException,int messageNumber) {
		// Calls getMessage() on cmpException, so a null proxy exception throws
		// NullPointerException here.
		super(cmpException.getMessage());
		setCMPException(cmpException);
	    this.ivMessageNumber = messageNumber;
	}
	
	/**
	 * Creates a CMPAPIException wrapping a ConfigManagerProxyException with general message
	 * @param cmpException
	 */
	public CMPAPIException(ConfigManagerProxyException cmpException) {
		this(cmpException,890);
	}
	
	/**
	 * A wrapped proxy exception supplies the text; otherwise this exception's own detail message
	 * is used.
	 */
	public String getLocalizedMessage() {
		String message;
		if (ivCMPException == null) {
			// This branch would be followed when the exception is thrown
			// by MFT itself, rather than by an error delivered by the CMP API
			message = super.getLocalizedMessage();  			
		} else {
			message = ivCMPException.getLocalizedMessage();
		}
		return message;
	}

	/**
	 * With nothing wrapped and no detail message, the message number as text is returned instead,
	 * for example "890", so the result is not null in that case.
	 */
	public String getMessage() {
		String cmpExceptionMessage;
		if (ivCMPException == null) {
			String message = super.getMessage();
			if (message == null) {
			    return Integer.toString(ivMessageNumber);
			} else {
			    return message;
			}
		} else {
			cmpExceptionMessage =  ivCMPException.getMessage();
		}
		return cmpExceptionMessage;

	}
	
	public String toString() {
		String message;
		if (ivCMPException == null) {
			message = super.toString();
		} else {
			message = ivCMPException.toString();
		}
		return message;
	}
	
	public com.ibm.broker.config.proxy.ConfigManagerProxyException getCMPException() {
		return ivCMPException;
	}

	private void setCMPException(com.ibm.broker.config.proxy.ConfigManagerProxyException exception) {
		ivCMPException = exception;
	}

	public int getMessageNumber() {
		return ivMessageNumber;
	}
}
