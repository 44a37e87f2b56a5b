package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

/**
 * Represents the properties all programs have in common (*PGM and *SRVPGM)
 */
public interface IQSYSProgramBase extends IQSYSObject
{
    /**
     * These members apply to both *PGM and *SRVPGM. The checks may contact the host. Note that the
     * clearing method here is named clearCachedAttributes, not clearCachedProperties.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * Returns whether the program can be submitted to an ILE debugger. 
     */
    public boolean isDebuggable() throws SystemMessageException;

    /**
     * Returns whether this is an OPM program.
     */
    public boolean isOPMProgram() throws SystemMessageException;

    /**
     * Retrieves the list of modules
     */
    public Object[] getModuleList() throws SystemMessageException;

    /**
     * Clears all lazy loaded properties within this object
     */
    public void clearCachedAttributes();
}
