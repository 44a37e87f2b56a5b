package com.ibm.etools.iseries.services.qsys.rse;

/**
 * A failure on the remote system, carried as a system message: the operation that failed and the
 * exception the remote side gave.
 */
public class SystemRemoteMessageException extends SystemMessageException
{
	private static final long serialVersionUID = 1L;

	private static final String PLUGIN_ID = "com.ibm.etools.iseries.services.qsys"; //$NON-NLS-1$

	public SystemRemoteMessageException(SystemMessage msg, Exception remoteException)
	{
		super(msg);
		initCause(remoteException);
	}

	/** The message names the operation and gives the remote exception's text as its details. */
	public SystemRemoteMessageException(String operation, Exception remoteException)
	{
		this(new SimpleSystemMessage(PLUGIN_ID, "RSEF1002", 4, //$NON-NLS-1$
				"Operation " + operation + " failed on the remote system: " + text(remoteException), //$NON-NLS-1$ //$NON-NLS-2$
				text(remoteException)), remoteException);
	}

	public SystemRemoteMessageException(Exception remoteException)
	{
		this(new SimpleSystemMessage(PLUGIN_ID, "RSEF1002", 4, text(remoteException), text(remoteException)), //$NON-NLS-1$
				remoteException);
	}

	public Exception getRemoteException()
	{
		return (Exception) getCause();
	}

	private static String text(Exception e)
	{
		if (e == null)
			return ""; //$NON-NLS-1$
		return e.getMessage() != null ? e.getMessage() : e.getClass().getName();
	}
}
