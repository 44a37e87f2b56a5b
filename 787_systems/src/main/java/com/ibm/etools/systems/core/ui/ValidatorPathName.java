package com.ibm.etools.systems.core.ui;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.messages.SystemMessage;

/**
 * Validates the folder path of a file filter string: it must be given (RSEG1032) and hold no
 * control characters (RSEG1047).
 */
public class ValidatorPathName implements ISystemValidator
{
	private SystemMessage currentMessage;

	public String isValid(Object input)
	{
		return isValid(input == null ? null : input.toString());
	}

	public String isValid(String input)
	{
		currentMessage = null;
		String path = input == null ? "" : input.trim(); //$NON-NLS-1$
		if (path.length() == 0)
			currentMessage = SystemPlugin.getPluginMessage("RSEG1032"); //$NON-NLS-1$
		else
			for (int i = 0; i < path.length() && currentMessage == null; i++)
				if (Character.isISOControl(path.charAt(i)))
					currentMessage = SystemPlugin.getPluginMessage("RSEG1047"); //$NON-NLS-1$
		return currentMessage == null ? null : currentMessage.getLevelOneText();
	}

	/** No limit of its own; the form limits the field's length. */
	public int getMaximumNameLength()
	{
		return -1;
	}

	public SystemMessage getSystemMessage()
	{
		return currentMessage;
	}
}
