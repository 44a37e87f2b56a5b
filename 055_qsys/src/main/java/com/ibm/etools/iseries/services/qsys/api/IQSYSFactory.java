package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListObjectFactory;

/**
 * This factory is used to construct object handles for entities on the i5.
 */
public interface IQSYSFactory extends IISeriesHostListObjectFactory
{
    /**
     * Each create method returns a new, empty handle whose properties are filled in afterwards.
     * createObject takes an id and a type string, so one entry point serves many object kinds.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * Creates a handle to a library within the file system.
     * @return An IQSYSLibrary handle to a library.
     */
    public IQSYSLibrary createLibraryObject();

    /**
     * Creates a handle to an object within the file system.
     * @param id
     * @param type
     * @return an iSeries host object handle 
     */
    public IQSYSObject createObject(String id, String type);

    /**
     * Creates a handle to a source member within the file system.
     * @return An IQSYSSourceMember handle to a source member.
     */
    public IQSYSSourceMember createSourceMember();

    /**
     * Creates a handle to a data member within the file system.
     * @return An IQSYSDataMember handle to a data member.
     */
    public IQSYSDataMember createDataMember();

    /**
     * Creates a handle to a message description
     * @return an IQSYSMessageDescription
     */
    public IQSYSMessageDescription createMessageDescription();
}
