package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

/**
 * Exception class that creates a WpsXmlAccessLoginException
 */
public class WpsXmlAccessLoginException extends WpsXmlAccessException {

    /** 
     * Class Constructor
     * @param message
     * @param localizedMessage
     */
    public WpsXmlAccessLoginException(String message, String localizedMessage) {
        // This subclass adds no state, so its only purpose is to let callers catch login failures
        // apart from other XmlAccess errors.
        super(message, localizedMessage);
    }

    /** 
     * Class Constructor
     * @param message
     */
    public WpsXmlAccessLoginException(String message) {
        super(message);
    }

    
}
