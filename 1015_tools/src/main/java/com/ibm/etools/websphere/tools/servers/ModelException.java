/*
 * Root checked exception for models. cannotStartServer and cannotStopServer wrap the runner's text
 * in one and attach it to the event.
 */
package com.ibm.etools.websphere.tools.servers;

public class ModelException extends Exception {
    public ModelException() {
        super();
    }

    /**
     * @param msg java.lang.String
     */
    public ModelException(String msg) {
        super(msg);
    }

    public static final String copyright = "(c) Copyright IBM Corporation 2001.";
}
