package com.ibm.etools.systems.subsystems.gen;

import com.ibm.etools.systems.subsystems.meta.MetaRemoteFileSubSystemFactory;

/**
 * Generated model interface for the remote file subsystem factory; it adds only the accessor for
 * its own meta object to the base factory contract.
 */
public interface RemoteFileSubSystemFactoryGen extends com.ibm.etools.systems.subsystems.SubSystemFactory
{
    public static final String copyright = "(c) Copyright Example Vendor 2002.";
    

    /**
     * Return the meta object for the inner model.
     * @return MetaRemoteFileSubSystemFactory - the inner meta object.
     */
    public MetaRemoteFileSubSystemFactory metaRemoteFileSubSystemFactory(); 



}
