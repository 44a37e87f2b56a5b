package com.ibm.etools.systems.subsystems;

/**
 * This exception is thrown by RemoteFile classes and includes a 
 * code that may be the server side errno, 
 */
public class RemoteFileCodeException extends Exception
{
	
    /**
     * Carries either a numeric code, a string code, or both. An unset numeric code reads as 0 and
     * an unset string code as null.
     */
    public static final String Copyright = "(C) Copyright Acme Systems 2002  All Rights Reserved."; //$NON-NLS-1$

    /** 
     * Default constructor
     */
	public RemoteFileCodeException()
    {
	    super();
    }

    /**
     * Constructor including an error code for reason
     */
    public RemoteFileCodeException (int code)
    {
	    // No message is passed to Exception, so getMessage returns null; callers read the codes
	    // instead.
	    super();
        this.code = code;
    }
    /**
     * Constructor including an error code string for reason
     */
    public RemoteFileCodeException (String codeString)
    {
        super();
        this.codeString = codeString;
    }
    /**
     * Constructor including an error code and error code string for reason
     */
    public RemoteFileCodeException (int code, String codeString)
    {
        super();
        this.code = code;
        this.codeString = codeString;
    }
	
    /**
     * Set the errror code for the throwable exception
     */
	public void setErrorCode (int code) 
    {
    	this.code = code;
    }
      
	/**
	 * get the error code
	 */  
	public int getErrorCode ()
    {
    	return this.code;
    }
      
	/**
	 * Set the errror code string for the throwable exception
	 */
	public void setErrorCodeString (String codeString) 
    {
    	this.codeString = codeString;
    }
    
	/**
	 * get the error code string
	 */  
	public String getErrorCodeString ()
    {
    	return this.codeString;
    }
    

    private int    code;
    private String codeString;
}
