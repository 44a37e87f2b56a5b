package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectExhaustive;

/**
 * Represents an i5 object.  Examples of this object include DTAQs, PGMs, USRPRFs, etc.  All objects are resolved by a library field on the i5 system.
 */
public interface IQSYSObject extends IISeriesHostObjectExhaustive, IQSYSResource
{
    /**
     * clearCachedProperties discards lazily loaded values so that the next access loads them
     * again.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * Clears all lazy loaded properties within this object
     */
    public void clearCachedProperties();

    /** The file that holds this object: an object has none, so the text is empty. */
    public default String getFile() { return ""; } //$NON-NLS-1$

}
