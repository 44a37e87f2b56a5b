package com.ibm.etools.sfm.flow.exceptions;

/**
 * An exception thrown when performing checking ScreenInvokeCreation related stuff  
 */
public class ScreenInvokeCreationException extends Exception {
	
	/**
	 * Fixed at 1 so that serialized forms stay compatible while the class has no fields of its
	 * own.
	 */
	private static final long serialVersionUID = 1L;

	public final static String copyright="Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 " +
	"(C) Copyright Example Vendor 2005, 2008 All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
	"ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$	

	/** Empty constructor.
     * 
     */
    public ScreenInvokeCreationException()
    {
        // Carries no message and no cause; getMessage and getCause both return null.
        super();
    }

    /** Constructor for passing nested exceptions.
     * 
     * @param message the message
     * @param cause the cause
     */
    public ScreenInvokeCreationException(String message, Throwable cause)
    {
        // Use this form when wrapping a lower-level failure so its stack trace is kept alongside
        // the message.
        super(message, cause);
    }

    /** Constructor for creating an exception with a message.
     * 
     * @param message the message
     */
    public ScreenInvokeCreationException(String message)
    {
        super(message);
    }

    /** Constructor for passing nested exceptions.
     * 
     * @param cause the cause
     */
    public ScreenInvokeCreationException(Throwable cause)
    {
        // With only a cause, Exception takes the cause's toString as the message.
        super(cause);
    }

}
