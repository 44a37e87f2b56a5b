package com.ibm.etools.iseries.application.collector.resource;

import com.ibm.etools.systems.application.collector.resource.SourceContainerResource;
import com.ibm.etools.systems.core.edit.SystemEditableRemoteFile;

/**
 * This class encapsulates the remote IFS file (SystemEditableRemoteFile).
 *
 */
public class RemoteIFSResource extends SourceContainerResource
{
	public final static String copyright = "(c) Copyright IBM Corporation 2006.";

	private SystemEditableRemoteFile remoteIFS;
	private String profileName;
	private String connectionName;
		
	public RemoteIFSResource(SystemEditableRemoteFile ifsFile)
	{
		super();
		
		remoteIFS = ifsFile;
		// Nothing is downloaded; only the subsystem names are captured here.
		profileName = remoteIFS.getSubSystem().getSystemProfileName();
		connectionName = remoteIFS.getSubSystem().getSystemConnectionName();			
	}
	
	/**
	 * Get a reference to the underlying IFS file
	 * @return SystemEditableRemoteFile
	 */
	public SystemEditableRemoteFile getSystemEditableRemoteFile()
	{
		return remoteIFS;
	}

	/** 
	 * Get the host name of the remote component
	 */
	public String getHostName() 
	{
		if (remoteIFS != null)
		{
			return remoteIFS.getSubSystem().getSystemConnection().getHostName();
		}
		return null;
	}

	/**
	 * Get the version information for the remote component.
	 * The <code>getVersion()</code> method gets the date 
	 * and time for the last modified date and time of the 
	 * remote object. This returns the date and time in a String
	 * 
	 * @return String The last modified date and time of the remote object
	 */
	public String getVersion() 
	{
		if (remoteIFS != null)
		{
			return remoteIFS.getRemoteFile().getLastModifiedDate().toString();
		}
		return null;
	}

	/**
	 * Gets the fully qualified path name to the resource.
	 */
	public String getLocation() 
	{
		if (remoteIFS != null)
		{
			// Builds the location inline as profile.connection:factoryId:path, e.g.
			// "P.C:ibm.filesIFS:/home/a.rpg".
			return profileName + "." + connectionName + ":" + remoteIFS.getSubSystem().getFactoryId() + ":" + remoteIFS.getAbsolutePath();
		}
		return null;
	}
	
	/**
	 * Get the file extension
	 */
	public String getType()
	{
		if (remoteIFS != null)
		{
			return remoteIFS.getRemoteFile().getExtension();
		}
		return null;
	}	
	
	/**
	 * Gets the fully qualified absolute path name to the resource
	 */
	public String getAbsolutePath()
	{
		return getSystemEditableRemoteFile().getAbsolutePath();
	}	
}
