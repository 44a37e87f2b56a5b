package com.ibm.etools.systems.subsystems.gen;

import com.ibm.etools.systems.subsystems.meta.MetaRemoteCmdSubSystem;

/**
 * Generated model interface for the remote command subsystem; it adds only the accessor for its
 * own meta object to the base subsystem contract.
 */
public interface RemoteCmdSubSystemGen extends com.ibm.etools.systems.subsystems.SubSystem
{
    public static final String copyright = "(c) Copyright Example Vendor 2002.";
    

    /**
     * Return the meta object for the inner model.
     * @return MetaRemoteCmdSubSystem - the inner meta object.
     */
    public MetaRemoteCmdSubSystem metaRemoteCmdSubSystem(); 



}
