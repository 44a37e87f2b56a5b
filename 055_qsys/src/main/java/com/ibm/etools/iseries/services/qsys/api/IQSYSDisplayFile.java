package com.ibm.etools.iseries.services.qsys.api;

/**
 * Interface representing a display file.
 */
public interface IQSYSDisplayFile extends IQSYSFile
{
    /**
     * A display file adds no members beyond the general file handle.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
}
