package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListFieldFactory;

/**
 * This factory is used to construct object handles for fields within a file.
 */
public interface IQSYSFileFieldFactory extends IISeriesHostListFieldFactory
{
    /**
     * A name-only field has just its absolute name set. A field object starts with no values, so
     * the caller must fill it in before use.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * Creates a field within a file.  
     * The object created only has an absolute name available.
     */
    public IQSYSFileField createNameOnlyObject();

    /**
     * Creates a field within a file.
     * The object created does not have any values filled in.
     */
    public IQSYSFileField createFieldObject();
}
