package com.ibm.etools.msg.coremodel.utilities.exceptions;

public class MSGModelRuntimeException extends RuntimeException {
    public final static String copyright =
            "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

    // Data for string substitution/diagnostics. These parms don't HAVE
    // to have valid values.
    private int fErrorID = 0;

    /**
     * Defaults to the empty string and 0 only until a constructor runs; every constructor
     * overwrites all four fields, so a null title passed in stays null.
     */
    private String fTitle = ""; //$NON-NLS-1$

    private Object[] fSParms = null;

    private Object[] fRParms = null;

    /**
     * Passes null for both parameter arrays, so getSParms and getRParms return null for exceptions
     * built this way.
     */
    public MSGModelRuntimeException(String title, int errorID) {
        this(title, errorID, null, null);
    }

    /**
     * The title and ID are kept only in these fields; nothing reaches RuntimeException, so
     * getMessage() returns null and the title must be read through getTitle.
     */
    public MSGModelRuntimeException(String title, int errorID, Object[] sParms, Object[] rParms) {
        fTitle = title;
        fErrorID = errorID;
        fSParms = sParms;
        fRParms = rParms;
    }

    /**
     * The error ID for this runtime exception
     * @return the error ID
     */
    public int getErrorID() {
        return fErrorID;
    }

    /**
     * Gets the exception title
     * @return the exception title
     */
    public String getTitle() {
        return fTitle;
    }

    /**
     * Gets the string parameters
     * @return the string parameters
     */
    public Object[] getSParms() {
        return fSParms;
    }

    /**
     * Gets the resource parameters
     * @return the resource parameters
     */
    public Object[] getRParms() {
        return fRParms;
    }
}
