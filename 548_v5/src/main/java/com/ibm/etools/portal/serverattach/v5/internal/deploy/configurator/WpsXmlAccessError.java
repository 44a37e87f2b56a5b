package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.portal.internal.utils.VersionUtil;

/**
 * An abstract class to handle errors that are returned from an XmlAccess request.
 */
public abstract class WpsXmlAccessError {

	/**
	 * WPS Version
	 */
    protected String version = null;


    /**
     * Class Constructor
     */	
	public WpsXmlAccessError() {
	}
	
    /**
     * Gets the XMLAccess Error Message
     * @param version
     * @return Returns a String that correspond to the XMLAccess Error Message
     */
    public abstract String getXmlAccessErrorMessage(String version);
  
    /**
     * Gets an array of XMLAccess Error Codes
     * @param version
     * @return Returns an array of Strings that correspond the XMLAccess Error Codes
     */
    public abstract String[] getXmlAccessErrorCodes(String version);
    
    /**
     * Gets an array of XMLAccess Error Exceptions
     * @param version
     * @return Returns an array of Strings that correspond to the XMLAccess Error Exceptions
     */
    public abstract String[] getXmlAccessErrorExceptions(String version);
    
    /**
     * Determines if the XMLAccess Error is a Resource Not Found Error
     * @param version
     * @return Returns a boolean that corresponds to whether or not the XMLAccess Error is a Resource Not Found Error
     */
    public abstract boolean isResourceNotFoundError(String version);
	
	/**
	 * Creates a WpsXmlAccessError object
	 * @param version
	 * @return Returns a WpsXmlAccessError object
	 */
	public static WpsXmlAccessError getInstance(String version) {
	    
		// When the version matches neither check, the 5.0 error handler is the fallback.
		WpsXmlAccessError instance = null;
	    
	    if (VersionUtil.isCompatible("5.0.2.2", version)) {
	    	instance = new Wps50XmlAccessError();
	    } else if (VersionUtil.isCompatible("5.1.0.0", version)) {
	    	instance = new Wps51XmlAccessError();
	    } else {
	    	instance = new Wps50XmlAccessError();
	    }
	    
	    return instance;	    
	}

	/**
	 * Creates a WpsXmlAccessError object
	 * @param version
	 * @return Returns a WpsXmlAccessError object
	 */
	public static WpsXmlAccessError getInstance(int version) {
	    // An int such as 51 becomes the string "51" before the compatibility checks, not a dotted
	    // version string.
	    return getInstance(String.valueOf(version));
	}

}
