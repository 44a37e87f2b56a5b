package com.ibm.etools.iseries.rse.util.clprompter;

/**
 * One attribute of a command definition node (a name and its value, as read from the command's
 * XML description or made up for labels and comments).
 */
public class ClAttribute
{
	private final String m_name;
	private final String m_value;
	private final boolean m_specified;

	public ClAttribute(String name, String value, boolean specified)
	{
		m_name = name;
		m_value = value;
		m_specified = specified;
	}

	public String getName()
	{
		return m_name;
	}

	public String getAttributeValue()
	{
		return m_value;
	}

	/** Whether the value was given (true) or is a default. */
	public boolean isSpecified()
	{
		return m_specified;
	}
}
