package com.ibm.etools.systems.core.ui;

import com.ibm.etools.systems.core.messages.SystemMessage;

/**
 * Validates a string to go in a list: not empty, not one of the strings the list holds (compared
 * minding case or not), and valid to the further validator given, if any.
 */
public class ValidatorUniqueString implements ISystemValidator
{
	private final String[] existing;
	private final boolean caseSensitive;
	private final ISystemValidator syntaxValidator;
	private SystemMessage emptyMessage, notUniqueMessage, currentMessage;

	public ValidatorUniqueString(String[] existingStrings, boolean caseSensitive, ISystemValidator syntaxValidator)
	{
		existing = existingStrings != null ? existingStrings : new String[0];
		this.caseSensitive = caseSensitive;
		this.syntaxValidator = syntaxValidator;
	}

	/** The messages for an empty string and a string already in the list. */
	public void setErrorMessages(SystemMessage empty, SystemMessage notUnique)
	{
		emptyMessage = empty;
		notUniqueMessage = notUnique;
	}

	public String isValid(Object input)
	{
		return isValid(input == null ? null : input.toString());
	}

	public String isValid(String input)
	{
		currentMessage = null;
		String s = input == null ? "" : input.trim(); //$NON-NLS-1$
		if (s.length() == 0)
			currentMessage = emptyMessage;
		for (int i = 0; i < existing.length && currentMessage == null; i++)
			if (caseSensitive ? s.equals(existing[i]) : s.equalsIgnoreCase(existing[i]))
				currentMessage = notUniqueMessage;
		if (currentMessage != null)
			return currentMessage.getLevelOneText();
		if (syntaxValidator == null)
			return null;
		String error = syntaxValidator.isValid(s);
		currentMessage = error == null ? null : syntaxValidator.getSystemMessage();
		return error;
	}

	/** The further validator's length limit; -1 (none) when there is none. */
	public int getMaximumNameLength()
	{
		return syntaxValidator == null ? -1 : syntaxValidator.getMaximumNameLength();
	}

	public SystemMessage getSystemMessage()
	{
		return currentMessage;
	}
}
