package com.ibm.etools.iseries.services.qsys.api;

/**
 * This factory is used to construct spooled file handles.
 */
public interface IQSYSSplfFactory
{
    /**
     * createSplf returns a handle whose identity must be set with setSplfIdentity.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2009."; //$NON-NLS-1$

    /**
     * Creates a handle to an IQSYSSplf
     * @return an IQSYSSplf
     */
    public IQSYSSplf createSplf();
}
