package com.ibm.etools.systems.core.ui;

import com.ibm.etools.systems.core.messages.SystemMessage;

/**
 * Validates that the text holds none of the given special characters: an empty text is refused
 * (unless allowed) with the "empty" message, a special character with the "special" message; then
 * the subclass's own rule ({@link #isSyntaxOk(String)}) is asked.
 */
public class ValidatorSpecialChar implements ISystemValidator
{
	private final String specialChars;
	private final boolean emptyAllowed;
	protected SystemMessage emptyMessage;
	protected SystemMessage specialMessage;
	protected SystemMessage currentMessage;

	public ValidatorSpecialChar(String specialChars, boolean emptyAllowed, SystemMessage emptyMessage, SystemMessage specialMessage)
	{
		this.specialChars = specialChars == null ? "" : specialChars; //$NON-NLS-1$
		this.emptyAllowed = emptyAllowed;
		this.emptyMessage = emptyMessage;
		this.specialMessage = specialMessage;
	}

	public String isValid(Object input)
	{
		return isValid(input == null ? null : input.toString());
	}

	public String isValid(String input)
	{
		currentMessage = null;
		String text = input == null ? "" : input; //$NON-NLS-1$
		if (text.length() == 0)
		{
			if (!emptyAllowed)
				currentMessage = emptyMessage;
		}
		else
		{
			for (int i = 0; i < text.length() && currentMessage == null; i++)
				if (specialChars.indexOf(text.charAt(i)) >= 0)
					currentMessage = specialMessage;
			if (currentMessage == null)
				currentMessage = isSyntaxOk(text);
		}
		return currentMessage == null ? null : currentMessage.getLevelOneText();
	}

	/** The subclass's own rule on a text free of special characters; null when it passes. */
	public SystemMessage isSyntaxOk(String text)
	{
		return null;
	}

	public int getMaximumNameLength()
	{
		return -1;
	}

	public SystemMessage getSystemMessage()
	{
		return currentMessage;
	}
}
