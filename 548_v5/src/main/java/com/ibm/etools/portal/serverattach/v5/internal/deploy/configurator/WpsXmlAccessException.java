package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

/**
 * Exception class that handles the XMLAccess error messages
 */
public class WpsXmlAccessException extends Exception {
    /**
     * The message is kept in this field rather than passed to super(), so getMessage must stay
     * overridden to return it.
     */
    protected String message = "";
    protected String localizedMessage = "";
    
    /**
     * Class constructor
     * @param message
     * @param localizedMessage
     */
    public WpsXmlAccessException(String message, String localizedMessage) {
        super();
        // When only one argument is given, the localized message is the same text as the plain
        // message.
        this.message = message;
        this.localizedMessage = localizedMessage;
    }

    /**
     * Class constructor
     * @param message
     */    
    public WpsXmlAccessException(String message) {
        super();
        this.message = message;
        this.localizedMessage = message;
    }

    /**
     * Gets the exception message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Gets the localized exception message 
     */
    public String getLocalizedMessage() {
        return localizedMessage;
    }
    
}
