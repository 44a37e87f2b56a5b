package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.comm.interfaces.IISeriesHostProcedure;

/**
 * Represents an i5 procedure within a module.  This could be a service program procedure or the entry point to any module.
 */
public interface IQSYSProcedure extends IISeriesHostProcedure
{
    /**
     * A procedure's parent module is stored and returned as set. It is not resolved from the host.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * Returns the parent module of this procedure
     */
    public IQSYSModule getParent();

    /**
     * Sets the parent module of this procedure
     */
    public void setParent(IQSYSModule module);
}
