/*
 * Gives a remote job subsystem factory its meta class. initInstance attaches the meta object from
 * metaRemoteJobSubSystemFactory, then initialises delegates and returns this.
 */
package com.ibm.etools.systems.subsystems.gen.impl;

import com.ibm.etools.systems.subsystems.gen.RemoteJobSubSystemFactoryGen;

public abstract class RemoteJobSubSystemFactoryGenImpl extends com.ibm.etools.systems.subsystems.impl.SubSystemFactoryImpl implements RemoteJobSubSystemFactoryGen, com.ibm.etools.systems.subsystems.SubSystemFactory
{
	public static final String copyright = "(c) Copyright Example Vendor 2002.";

    // Default constructor
    protected RemoteJobSubSystemFactoryGenImpl()
    {
    }

    /**
     * Initialize the reference of the instance.
     */
    public com.ibm.etools.emf.ref.RefObject initInstance() {
        // Setting the meta object first means it is already attached when initInstanceDelegates
        // runs.
        refSetMetaObject(metaRemoteJobSubSystemFactory());
        initInstanceDelegates();
        return this;
    }

    /**
     * Return the meta object for the inner model.
     * @return MetaRemoteJobSubSystemFactory - the inner meta object.
     */
    public com.ibm.etools.systems.subsystems.meta.MetaRemoteJobSubSystemFactory metaRemoteJobSubSystemFactory()
    {
        // Registry lookup on every call, keyed by the value of SubsystemsPackageGen.packageURI.
        // The result is cast twice, first to SubsystemsPackage and then to SubsystemsPackageGen,
        // to reach the meta accessor.
        com.ibm.etools.systems.subsystems.SubsystemsPackage pkg = (com.ibm.etools.systems.subsystems.SubsystemsPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("subsystems.xmi");
        return ((com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen)pkg).metaRemoteJobSubSystemFactory();
    }


}
