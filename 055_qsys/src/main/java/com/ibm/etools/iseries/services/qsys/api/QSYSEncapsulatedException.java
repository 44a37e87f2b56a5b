package com.ibm.etools.iseries.services.qsys.api;

/**
 * An exception wrapper.
 * <p>
 * Consolidates common functionality for all QSYS exceptions.
 */
public class QSYSEncapsulatedException extends Exception
{	
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 9030837397627007225L;
    
    /**
     * The copyright.
     */
    public static String  copyright = "(C) Copyright IBM Corp 2008."; //$NON-NLS-1$
    
    /**
     * The encapsulated exception
     */
    protected Exception e;
    
    /**
     * Constructor.
     * @param e The encapsulated exception
     */
    public QSYSEncapsulatedException(Exception e)
    {
        // The detail message is copied from the wrapped exception's localized message when
        // constructed; later changes to it are not reflected. A null argument throws
        // NullPointerException here.
        super(e.getLocalizedMessage());
        this.e = e;
    }

/**
 * Constructor.
 * @param t The encapsulated throwable
 */
public QSYSEncapsulatedException(Throwable t)
{
    super(t.getLocalizedMessage());
    // A non-Exception throwable is wrapped in a new Exception so getEncapsulatedException always
    // returns an Exception; callers see the wrapper, not the original throwable.
    this.e = new Exception(t);
}
    
    /**
     * Returns the encapsulated exception
     * @return the encapsulated exception
     */
    public Exception getEncapsulatedException()
    {
        return e;
    }   
}
