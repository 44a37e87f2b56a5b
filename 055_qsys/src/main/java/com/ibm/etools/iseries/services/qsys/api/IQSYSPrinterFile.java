package com.ibm.etools.iseries.services.qsys.api;

/**
 * Interface representing a printer file.
 */
public interface IQSYSPrinterFile extends IQSYSFile
{
    /**
     * A printer file adds no members beyond the general file handle.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
}
