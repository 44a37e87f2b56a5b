package com.ibm.etools.rad.codegen.struts.jef;

/**
 * Title: JefException
 * Description: This subclasses Exception.
 */

public class JefException extends Exception {
    /**
     * Empty Constructor
     */
    public JefException() {
	// A checked exception, so every JefException must be caught or declared.
	super();
    }

    /**
     * @param msg The message for this Exception
     */
    public JefException(String msg) {
	super(msg);
    }
}
