package com.ibm.etools.iseries.services.qsys.api;

/**
 * Represents a source member of a physical file entry.
 */
public interface IQSYSSourceMember  extends IQSYSMember
{
    /**
     * A source member adds nothing beyond the general member contract.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
}
