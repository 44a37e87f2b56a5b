/*
 * Connects a remote command subsystem object to its meta class. initInstance attaches the meta
 * object from metaRemoteCmdSubSystem, then initialises delegates, and returns this so the call can
 * be chained.
 */
package com.ibm.etools.systems.subsystems.gen.impl;

import com.ibm.etools.systems.subsystems.gen.RemoteCmdSubSystemGen;

public abstract class RemoteCmdSubSystemGenImpl extends com.ibm.etools.systems.subsystems.impl.SubSystemImpl implements RemoteCmdSubSystemGen, com.ibm.etools.systems.subsystems.SubSystem
{
	public static final String copyright = "(c) Copyright Example Vendor 2002.";

    // Default constructor
    protected RemoteCmdSubSystemGenImpl()
    {
    }

    /**
     * Initialize the reference of the instance.
     */
    public com.ibm.etools.emf.ref.RefObject initInstance() {
        // Putting this first means the meta object is in place before initInstanceDelegates runs.
        refSetMetaObject(metaRemoteCmdSubSystem());
        initInstanceDelegates();
        return this;
    }

    /**
     * Return the meta object for the inner model.
     * @return MetaRemoteCmdSubSystem - the inner meta object.
     */
    public com.ibm.etools.systems.subsystems.meta.MetaRemoteCmdSubSystem metaRemoteCmdSubSystem()
    {
        // Looked up on every call under the same key as SubsystemsPackageGen.packageURI; the
        // result is not cached here.
        com.ibm.etools.systems.subsystems.SubsystemsPackage pkg = (com.ibm.etools.systems.subsystems.SubsystemsPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("subsystems.xmi");
        return ((com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen)pkg).metaRemoteCmdSubSystem();
    }


}
