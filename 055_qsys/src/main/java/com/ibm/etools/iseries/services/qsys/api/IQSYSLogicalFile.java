package com.ibm.etools.iseries.services.qsys.api;

/**
 * Represents a logical file.
 */
public interface IQSYSLogicalFile extends IQSYSDatabaseFile
{
    /**
     * A logical file adds no members beyond the database file contract.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
}
