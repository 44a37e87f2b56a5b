/*
 * Checked ModelException subtype with no state of its own. Both constructors pass straight to the
 * parent.
 */
package com.ibm.etools.websphere.tools.servers;

public class InitialContextNotFoundException extends ModelException {
    public InitialContextNotFoundException() {
        super();
    }

    /**
     * @param msg java.lang.String
     */
    public InitialContextNotFoundException(String msg) {
        super(msg);
    }

    public static final String copyright = "(c) Copyright IBM Corporation 2001.";
}
