package com.ibm.etools.systems.core.ui;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.filters.SystemFilterString;

/**
 * Validates a filter string to add to (or change in) a filter: not empty, not one of the filter's
 * other strings (compared minding case as the filter does), at most
 * {@link #MAX_FILTERSTRING_LENGTH} long.
 */
public class ValidatorFilterString extends ValidatorUniqueString
{
	public static final int MAX_FILTERSTRING_LENGTH = 1000;

	public ValidatorFilterString(String[] existingStrings, boolean caseSensitive)
	{
		super(existingStrings, caseSensitive, null);
		setErrorMessages(SystemPlugin.getPluginMessage("RSEG1040"), //$NON-NLS-1$
						 SystemPlugin.getPluginMessage("RSEG1041")); //$NON-NLS-1$
	}

	public ValidatorFilterString(SystemFilterString[] existingStrings, boolean caseSensitive)
	{
		this(values(existingStrings), caseSensitive);
	}

	private static String[] values(SystemFilterString[] strings)
	{
		String[] out = new String[strings == null ? 0 : strings.length];
		for (int i = 0; i < out.length; i++)
			out[i] = strings[i].getString();
		return out;
	}

	public int getMaximumNameLength()
	{
		return MAX_FILTERSTRING_LENGTH;
	}
}
