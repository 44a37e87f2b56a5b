package com.ibm.etools.iseries.services.qsys.rse;

/**
 * A message made in code rather than read from a message file: the plug-in that raised it, its
 * ID, a severity (0 ok, 1 information, 2 warning, 4 error, as for an Eclipse status), the text and
 * its details.
 */
public class SimpleSystemMessage extends SystemMessage
{
	public static String copyright = "(C) Copyright IBM Corp 2008."; //$NON-NLS-1$

	private String pluginId;
	private String messageId;
	private int severity;

	public SimpleSystemMessage(String pluginId, String messageId, int severity, String msg, String msgDetails)
	{
		super(pluginId, "", messageId, indicatorFor(severity), msg, msgDetails); //$NON-NLS-1$
		this.pluginId = pluginId;
		this.messageId = messageId;
		this.severity = severity;
	}

	public SimpleSystemMessage(String pluginId, int severity, String msg, String msgDetails)
	{
		this(pluginId, null, severity, msg, msgDetails);
	}

	/** A message without details. */
	public SimpleSystemMessage(String pluginId, String messageId, int severity, String msg)
	{
		this(pluginId, messageId, severity, msg, null);
	}

	/** A message without ID or details. */
	public SimpleSystemMessage(String pluginId, int severity, String msg)
	{
		this(pluginId, null, severity, msg, null);
	}

	public String getPluginId()
	{
		return pluginId;
	}

	public int getSeverity()
	{
		return severity;
	}

	/** The message's own ID (e.g. CPF9801), not prefixed by the plug-in. */
	public String getFullMessageID()
	{
		return messageId == null ? "" : messageId; //$NON-NLS-1$
	}

	/** The indicator of an Eclipse status severity: 4 error, 2 warning, 8 cancel, else information. */
	private static char indicatorFor(int severity)
	{
		switch (severity)
		{
			case 4: return ERROR;
			case 2: return WARNING;
			case 8: return INQUIRY;
			default: return INFORMATION;
		}
	}
}
