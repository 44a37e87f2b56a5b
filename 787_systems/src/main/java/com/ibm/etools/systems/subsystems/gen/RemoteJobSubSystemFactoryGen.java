package com.ibm.etools.systems.subsystems.gen;

import com.ibm.etools.systems.subsystems.meta.MetaRemoteJobSubSystemFactory;

/**
 * Generated model interface for the remote job subsystem factory; it adds only the accessor for
 * its own meta object to the base factory contract.
 */
public interface RemoteJobSubSystemFactoryGen extends com.ibm.etools.systems.subsystems.SubSystemFactory
{
    public static final String copyright = "(c) Copyright Example Vendor 2002.";
    

    /**
     * Return the meta object for the inner model.
     * @return MetaRemoteJobSubSystemFactory - the inner meta object.
     */
    public MetaRemoteJobSubSystemFactory metaRemoteJobSubSystemFactory(); 



}
