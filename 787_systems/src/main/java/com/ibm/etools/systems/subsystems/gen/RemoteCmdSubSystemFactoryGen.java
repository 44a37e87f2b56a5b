package com.ibm.etools.systems.subsystems.gen;

import com.ibm.etools.systems.subsystems.meta.MetaRemoteCmdSubSystemFactory;

/**
 * Generated model interface for the remote command subsystem factory; it adds only the accessor
 * for its own meta object to the base factory contract.
 */
public interface RemoteCmdSubSystemFactoryGen extends com.ibm.etools.systems.subsystems.SubSystemFactory
{
    public static final String copyright = "(c) Copyright Example Vendor 2002.";
    

    /**
     * Return the meta object for the inner model.
     * @return MetaRemoteCmdSubSystemFactory - the inner meta object.
     */
    public MetaRemoteCmdSubSystemFactory metaRemoteCmdSubSystemFactory(); 



}
