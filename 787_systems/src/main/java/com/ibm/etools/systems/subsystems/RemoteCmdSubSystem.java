package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.subsystems.gen.RemoteCmdSubSystemGen;

/**
 * A remote command SubSystem is a method of communication with 
 * a host/system through which a command can be executed. The commands 
 * generally run on a background thread and return an identifier by which the 
 * SubSystems can check on the status of the command being processed.
 *
 *
 */
public interface RemoteCmdSubSystem extends RemoteCmdSubSystemGen
{

	public static final String copyright = "(c) Copyright Acme Systems 2002."; //$NON-NLS-1$

	/**
	 * Returns the factory that created this command subsystem.
	 */
	public RemoteCmdSubSystemFactory getParentRemoteCmdSubSystemFactory();
}
