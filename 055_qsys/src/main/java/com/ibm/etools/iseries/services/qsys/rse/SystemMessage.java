package com.ibm.etools.iseries.services.qsys.rse;

/**
 * A message for the user: a component, subcomponent and number that make its ID, an indicator of
 * its kind, a first-level text and its longer second-level help. The texts may hold substitution
 * variables &amp;1, &amp;2, ... that {@link #makeSubstitution} fills in.
 */
public class SystemMessage extends org.eclipse.rse.services.clientserver.messages.SystemMessage
{
	public static String copyright = "(C) Copyright IBM Corp 2008."; //$NON-NLS-1$

	/** Indicators of the kind of message. */
	public static final char INQUIRY = 'Q';
	public static final char INFORMATION = 'I';
	public static final char COMPLETION = 'C';
	public static final char WARNING = 'W';
	public static final char ERROR = 'E';
	public static final char UNEXPECTED = 'U';

	private String component;
	private String subComponent;
	private String number;
	private char indicator;
	private String levelOne;
	private String levelTwo;

	public SystemMessage(String component, String subComponent, String number, char indicator, String levelOne, String levelTwo)
	{
		super(component, subComponent, number, indicator, levelOne, levelTwo);
		this.component = component;
		this.subComponent = subComponent;
		this.number = number;
		this.indicator = indicator;
		this.levelOne = levelOne;
		this.levelTwo = levelTwo;
	}

	public String getComponent()
	{
		return component;
	}

	public String getSubComponent()
	{
		return subComponent;
	}

	public String getMessageNumber()
	{
		return number;
	}

	public char getIndicator()
	{
		return indicator;
	}

	/** The message's ID: component, subcomponent and number, e.g. RSEF1001. */
	public String getFullMessageID()
	{
		return (component == null ? "" : component) + (subComponent == null ? "" : subComponent) + (number == null ? "" : number); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public String getLevelOneText()
	{
		return levelOne;
	}

	public String getLevelTwoText()
	{
		return levelTwo;
	}

	/**
	 * Replaces the substitution variables &amp;1, &amp;2, ... of both texts with the given values,
	 * in order; returns this message.
	 */
	public SystemMessage makeSubstitution(Object[] values)
	{
		for (int i = values.length; i > 0; i--)
		{
			String variable = "&" + i; //$NON-NLS-1$
			String value = values[i - 1] == null ? "" : values[i - 1].toString(); //$NON-NLS-1$
			levelOne = replace(levelOne, variable, value);
			levelTwo = replace(levelTwo, variable, value);
		}
		return this;
	}

	private static String replace(String text, String variable, String value)
	{
		if (text == null)
			return null;
		StringBuffer result = new StringBuffer();
		int start = 0;
		int index;
		while ((index = text.indexOf(variable, start)) != -1)
		{
			result.append(text.substring(start, index)).append(value);
			start = index + variable.length();
		}
		return result.append(text.substring(start)).toString();
	}

	/** The ID and the first-level text, e.g. "RSEF1001 Cannot connect". */
	public String toString()
	{
		return getFullMessageID() + " " + levelOne; //$NON-NLS-1$
	}
}
