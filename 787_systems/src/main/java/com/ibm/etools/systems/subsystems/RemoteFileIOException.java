package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.core.SystemPlugin;

/** An input/output error reading or writing a remote file (message RSEF1001). */
public class RemoteFileIOException extends RemoteFileException
{
	public RemoteFileIOException(Exception remoteException)
	{
		super(SystemPlugin.getPluginMessage(FILEMSG_IO_ERROR), remoteException);
	}
}
