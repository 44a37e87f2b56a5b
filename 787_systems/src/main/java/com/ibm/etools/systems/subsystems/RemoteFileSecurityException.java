package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.core.SystemPlugin;

/** A remote file operation the user is not allowed to do (message RSEF1002). */
public class RemoteFileSecurityException extends RemoteFileException
{
	public RemoteFileSecurityException(Exception remoteException)
	{
		super(SystemPlugin.getPluginMessage(FILEMSG_SECURITY_ERROR), remoteException);
	}
}
