package com.ibm.etools.iseries.services.qsys.api;

/**
 * Represents an i5 program.
 */
public interface IQSYSProgram extends IQSYSProgramBase
{
    /**
     * A program adds nothing beyond the common program base.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
}
