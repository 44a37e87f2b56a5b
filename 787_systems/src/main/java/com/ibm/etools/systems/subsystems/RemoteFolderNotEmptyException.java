/*
 * Remote-file exception declared by the subsystem's delete method; its message comes from a plugin
 * message lookup, optionally wrapping a remote cause.
 */
package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.core.SystemPlugin;

public class RemoteFolderNotEmptyException extends RemoteFileException
{
	public static final String copyright = "(c) Copyright Example Vendor 2002.";

	public RemoteFolderNotEmptyException()
	{
		// Passes a null cause so both constructors share the single message lookup.
		this(null);
	}

	public RemoteFolderNotEmptyException(Exception remoteException)
	{
		super(SystemPlugin.getPluginMessage("RSEF1003"),remoteException); //$NON-NLS-1$
	}
}
