package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.as400.access.ReturnCodeException;

/**
 * An exception wrapper.
 * <p>
 * Consolidates common functionality for all QSYS return code exceptions.
 */
public class QSYSEncapsulatedReturnCodeException extends QSYSEncapsulatedException implements ReturnCodeException
{	
    /**
     * The copyright.
     */
    public static String  copyright = "(C) Copyright IBM Corp 2008."; //$NON-NLS-1$
    
    /**
     * Constructor.
     * @param e The encapsulated exception
     */
    public QSYSEncapsulatedReturnCodeException(QSYSReturnCodeException e)
    {
        super(e);
    }

    /**
     * @see com.ibm.as400.access.ReturnCodeException#getReturnCode()
     */
    @Override
	public int getReturnCode() {
        // The cast holds because the only constructor accepts a QSYSReturnCodeException, so the
        // field always holds one.
        return ((QSYSReturnCodeException)e).getReturnCode();
    }
}
