package com.ibm.etools.iseries.services.qsys.api;

/**
 * Represents an i5 service program.
 */
public interface IQSYSServiceProgram extends IQSYSProgramBase
{
    /**
     * A service program adds nothing beyond the common program base.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
}
