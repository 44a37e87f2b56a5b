/*
 * Associates a remote job subsystem with its meta class. initInstance attaches the meta object
 * from metaRemoteJobSubSystem, initialises delegates, and returns this so it can be chained after
 * construction.
 */
package com.ibm.etools.systems.subsystems.gen.impl;

import com.ibm.etools.systems.subsystems.gen.RemoteJobSubSystemGen;

/**
 * Being abstract with a protected constructor leaves instantiation to subclasses or this package.
 */
public abstract class RemoteJobSubSystemGenImpl extends com.ibm.etools.systems.subsystems.impl.SubSystemImpl implements RemoteJobSubSystemGen, com.ibm.etools.systems.subsystems.SubSystem
{
	public static final String copyright = "(c) Copyright Example Vendor 2002.";

    // Default constructor
    protected RemoteJobSubSystemGenImpl()
    {
    }

    /**
     * Initialize the reference of the instance.
     */
    public com.ibm.etools.emf.ref.RefObject initInstance() {
        refSetMetaObject(metaRemoteJobSubSystem());
        initInstanceDelegates();
        return this;
    }

    /**
     * Return the meta object for the inner model.
     * @return MetaRemoteJobSubSystem - the inner meta object.
     */
    public com.ibm.etools.systems.subsystems.meta.MetaRemoteJobSubSystem metaRemoteJobSubSystem()
    {
        // Looked up afresh on each call from the package registered as "subsystems.xmi", the same
        // key as SubsystemsPackageGen.packageURI.
        com.ibm.etools.systems.subsystems.SubsystemsPackage pkg = (com.ibm.etools.systems.subsystems.SubsystemsPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("subsystems.xmi");
        return ((com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen)pkg).metaRemoteJobSubSystem();
    }


}
