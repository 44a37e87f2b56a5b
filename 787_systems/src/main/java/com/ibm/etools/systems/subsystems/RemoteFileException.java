package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.messages.SystemMessageException;

/**
 * An error of an operation on a remote file: the message to show, and the exception the remote
 * side (or the local file system) raised, if any.
 */
public class RemoteFileException extends SystemMessageException implements IRemoteFileExceptionMessages
{
	private final Exception remoteException;

	public RemoteFileException(SystemMessage message, Exception remoteException)
	{
		super(message);
		this.remoteException = remoteException;
		if (remoteException != null)
			initCause(remoteException);
	}

	/** The exception behind this one; null when there is none. */
	public Exception getRemoteException()
	{
		return remoteException;
	}
}
