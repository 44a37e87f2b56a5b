/*
 * Checked exception that TutorialRepository throws when neither the main nor the fallback
 * repository URL can be reached with a status from 200 to 399.
 */
package com.ibm.etools.mft.tutorials;

public class TutorialConnectionException extends Exception {

    private static final long serialVersionUID = 6618403785725229464L;

    public TutorialConnectionException(String message) {
        super(message);
    }
    
    public TutorialConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

}
