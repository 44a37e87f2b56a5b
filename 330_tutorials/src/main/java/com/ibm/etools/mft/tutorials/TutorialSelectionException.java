/*
 * Checked exception with a message-only constructor and a message-and-cause constructor. It has
 * the same shape and the same serialVersionUID value as TutorialConnectionException.
 */
package com.ibm.etools.mft.tutorials;

public class TutorialSelectionException extends Exception {

    private static final long serialVersionUID = 6618403785725229464L;

    public TutorialSelectionException(String message) {
        super(message);
    }
    
    public TutorialSelectionException(String message, Throwable cause) {
        super(message, cause);
    }

}
