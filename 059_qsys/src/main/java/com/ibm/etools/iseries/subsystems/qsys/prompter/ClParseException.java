package com.ibm.etools.iseries.subsystems.qsys.prompter;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * A CL command string that could not be parsed. It carries the message to show (when the parser
 * has one), or a plain reason, or the exception that stopped the parse.
 */
public class ClParseException extends Exception
{
	private static final long serialVersionUID = 1L;

	/** The kinds of parse failure (getType). */
	public static final int TYPE_UNKNOWN = 0;
	public static final int TYPE_MESSAGE = 1;
	public static final int TYPE_EXCEPTION = 2;

	private SystemMessage m_message;
	private Exception m_exception;
	private int m_type = TYPE_UNKNOWN;

	public ClParseException()
	{
		super();
	}

	public ClParseException(String reason)
	{
		super(reason);
	}

	public ClParseException(SystemMessage message)
	{
		super(message == null ? null : message.getLevelOneText());
		m_message = message;
		m_type = TYPE_MESSAGE;
	}

	public ClParseException(Exception exception)
	{
		super(exception == null ? null : exception.getMessage(), exception);
		m_exception = exception;
		m_type = TYPE_EXCEPTION;
	}

	public SystemMessage getSystemMessage()
	{
		return m_message;
	}

	public Exception getException()
	{
		return m_exception;
	}

	public int getType()
	{
		return m_type;
	}
}
