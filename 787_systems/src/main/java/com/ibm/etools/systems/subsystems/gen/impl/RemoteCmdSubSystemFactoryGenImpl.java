/*
 * Binds a remote command subsystem factory to its meta class. initInstance attaches the meta
 * object from metaRemoteCmdSubSystemFactory and then initialises delegates. That accessor looks
 * the meta class up in the package registered as "subsystems.xmi" on each call, and nothing is
 * cached.
 */
package com.ibm.etools.systems.subsystems.gen.impl;

import com.ibm.etools.systems.subsystems.gen.RemoteCmdSubSystemFactoryGen;

public abstract class RemoteCmdSubSystemFactoryGenImpl extends com.ibm.etools.systems.subsystems.impl.SubSystemFactoryImpl implements RemoteCmdSubSystemFactoryGen, com.ibm.etools.systems.subsystems.SubSystemFactory
{
	public static final String copyright = "(c) Copyright Example Vendor 2002.";

    // Default constructor
    protected RemoteCmdSubSystemFactoryGenImpl()
    {
    }

    /**
     * Initialize the reference of the instance.
     */
    public com.ibm.etools.emf.ref.RefObject initInstance() {
        // The meta object is set first, so it is already attached when initInstanceDelegates runs.
        refSetMetaObject(metaRemoteCmdSubSystemFactory());
        initInstanceDelegates();
        return this;
    }

    /**
     * Return the meta object for the inner model.
     * @return MetaRemoteCmdSubSystemFactory - the inner meta object.
     */
    public com.ibm.etools.systems.subsystems.meta.MetaRemoteCmdSubSystemFactory metaRemoteCmdSubSystemFactory()
    {
        // The key equals SubsystemsPackageGen.packageURI.
        com.ibm.etools.systems.subsystems.SubsystemsPackage pkg = (com.ibm.etools.systems.subsystems.SubsystemsPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("subsystems.xmi");
        return ((com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen)pkg).metaRemoteCmdSubSystemFactory();
    }


}
