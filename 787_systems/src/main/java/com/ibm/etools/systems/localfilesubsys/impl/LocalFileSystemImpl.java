package com.ibm.etools.systems.localfilesubsys.impl;

import com.ibm.etools.systems.subsystems.AbstractSystem;
import com.ibm.etools.systems.subsystems.SubSystem;

import org.eclipse.core.runtime.IProgressMonitor;

public class LocalFileSystemImpl 		  		
       extends AbstractSystem
{
    public final static String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$


	/**
	 * Constructor for LocalFileSystemImpl.
	 */
	protected LocalFileSystemImpl(SubSystem parentSubSystem) 
	{
		super(parentSubSystem);
	}

	/**
	 * Disconnect. Nothing to do for the local file system.
	 */
	public void disconnect() throws Exception
	{
	}

	/**
	 * Connect. Nothing to do for the local file system.
	 * @param monitor
	 * @throws Exception
	 */
	public void connect(IProgressMonitor monitor) throws Exception
	{
	}

	/**
	 * Get if connected. For local file subsystem, this is always true
	 */
	public boolean isConnected()
	{
		return true;
	}

	/**
	 * Method getVersionReleaseModification.
	 * @return String
	 */
	public String getVersionReleaseModification()
	{
		// Reports the JVM's OS version as the system's version.
		return System.getProperty("os.version");
	}
}
