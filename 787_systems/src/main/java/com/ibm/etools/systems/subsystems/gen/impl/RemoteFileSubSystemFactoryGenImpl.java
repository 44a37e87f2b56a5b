/*
 * Links a remote file subsystem factory to its meta class. initInstance attaches the meta object
 * from metaRemoteFileSubSystemFactory before initialising delegates, and returns this.
 */
package com.ibm.etools.systems.subsystems.gen.impl;

import com.ibm.etools.systems.subsystems.gen.RemoteFileSubSystemFactoryGen;

/**
 * Abstract, with a protected constructor, so instances come from subclasses or this package.
 * Members not declared here are inherited from SubSystemFactoryImpl.
 */
public abstract class RemoteFileSubSystemFactoryGenImpl extends com.ibm.etools.systems.subsystems.impl.SubSystemFactoryImpl implements RemoteFileSubSystemFactoryGen, com.ibm.etools.systems.subsystems.SubSystemFactory
{
	public static final String copyright = "(c) Copyright Example Vendor 2002.";

    // Default constructor
    protected RemoteFileSubSystemFactoryGenImpl()
    {
    }

    /**
     * Initialize the reference of the instance.
     */
    public com.ibm.etools.emf.ref.RefObject initInstance() {
        refSetMetaObject(metaRemoteFileSubSystemFactory());
        initInstanceDelegates();
        return this;
    }

    /**
     * Return the meta object for the inner model.
     * @return MetaRemoteFileSubSystemFactory - the inner meta object.
     */
    public com.ibm.etools.systems.subsystems.meta.MetaRemoteFileSubSystemFactory metaRemoteFileSubSystemFactory()
    {
        // Fetched from the registry on each call, under the key that SubsystemsPackageGen declares
        // as packageURI.
        com.ibm.etools.systems.subsystems.SubsystemsPackage pkg = (com.ibm.etools.systems.subsystems.SubsystemsPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("subsystems.xmi");
        return ((com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen)pkg).metaRemoteFileSubSystemFactory();
    }


}
