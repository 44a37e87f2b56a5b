package com.ibm.etools.iseries.services.qsys.api;

/**
 * Represents an i5 save file.
 */
public interface IQSYSSaveFile extends IQSYSObject
{
    /**
     * A save file adds no members beyond the object contract.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
}
