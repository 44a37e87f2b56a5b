package com.ibm.etools.msg.coremodel.utilities.exceptions;

/**
 * Exception to be thrown to the user.
 */
public class MSGModelException extends Exception {
    public final static String copyright =
            "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

    // user should be able to obtail any parameters required to construct a meaningfull message for the user.
    private int fMSGNumber;

    private String fTitle;

    private Object[] fSparms;

    private Object[] fRparms;

    private Exception fRealException;

    /**
     * Stores the message number, title and both parameter arrays as given; the arrays are not
     * copied, so later changes by the caller show through the getters.
     */
    public MSGModelException(int msgNum, String title, Object[] sParms, Object[] rParms) {
        this.fMSGNumber = msgNum;
        this.fTitle = title;
        this.fSparms = sParms;
        this.fRparms = rParms;
    }

    /**
     * Chains to the four-argument constructor and then records the cause; this cause is kept in
     * its own field and is not passed to Exception, so getCause() stays null.
     */
    public MSGModelException(int msgNum, String title, Object[] sParms, Object[] rParms, Exception exe) {
        this(msgNum, title, sParms, rParms);
        this.fRealException = exe;
    }

    public int getMessageNumber() {
        return fMSGNumber;
    }

    public String getTitle() {
        return fTitle;
    }

    public Object[] getSparms() {
        return fSparms;
    }

    public Object[] getRparms() {
        return fRparms;
    }

    /**
     * Returns the real exception
     * @return Exception The real exception, can be null
     */
    public Exception getException() {
        return fRealException;
    }
}
