package com.ibm.etools.systems.core.ui;

import com.ibm.etools.systems.core.messages.SystemMessage;

/**
 * Validates that the text is a whole number: an empty text gets the "empty" message, text that is
 * no number the "invalid" message; a valid number is left in {@link #number} for subclasses.
 */
public class ValidatorIntegerInput implements ISystemValidator
{
	protected SystemMessage emptyMessage;
	protected SystemMessage invalidMessage;
	protected SystemMessage currentMessage;
	protected int number;

	public ValidatorIntegerInput(SystemMessage emptyMessage, SystemMessage invalidMessage)
	{
		this.emptyMessage = emptyMessage;
		this.invalidMessage = invalidMessage;
	}

	public String isValid(Object input)
	{
		return isValid(input == null ? null : input.toString());
	}

	public String isValid(String input)
	{
		currentMessage = null;
		String text = input == null ? "" : input.trim(); //$NON-NLS-1$
		if (text.length() == 0)
			currentMessage = emptyMessage;
		else
		{
			try
			{
				number = Integer.parseInt(text);
			}
			catch (NumberFormatException e)
			{
				currentMessage = invalidMessage;
			}
		}
		return currentMessage == null ? null : currentMessage.getLevelOneText();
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
