package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.subsystems.gen.RemoteJobSubSystemGen;

/**
 * This is the base interface for all remote job subsystems.
 */
public interface RemoteJobSubSystem extends RemoteJobSubSystemGen
{
	public static final String copyright = "(c) Copyright Example Vendor 2002.";
		

    /**
     * Return the parent remote job subsystem factory object
     */
    public RemoteJobSubSystemFactory getParentRemoteJobSubSystemFactory();
        
		
}
