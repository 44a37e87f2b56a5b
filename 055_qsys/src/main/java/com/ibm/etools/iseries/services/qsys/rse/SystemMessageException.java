package com.ibm.etools.iseries.services.qsys.rse;

/**
 * A failed host operation, carrying the message that tells the user why; the exception's message
 * is the first-level text of that message.
 */
public class SystemMessageException extends org.eclipse.rse.services.clientserver.messages.SystemMessageException
{
	private static final long serialVersionUID = 1L;

	public static String copyright = "(C) Copyright IBM Corp 2008."; //$NON-NLS-1$

	private SystemMessage msg;

	public SystemMessageException(SystemMessage msg)
	{
		super(msg == null ? null : msg.getLevelOneText());
		this.msg = msg;
	}

	public SystemMessage getSystemMessage()
	{
		return msg;
	}

	public void setSystemMessage(SystemMessage msg)
	{
		this.msg = msg;
	}
}
