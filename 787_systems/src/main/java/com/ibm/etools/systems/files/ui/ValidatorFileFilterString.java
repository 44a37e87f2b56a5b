package com.ibm.etools.systems.files.ui;

import java.util.Vector;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.ui.ISystemValidator;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;

/**
 * Validates a file filter string of a file subsystem factory's filters: it must be given
 * (RSEG1040) and not be one of the filter's other strings (RSEG1041), compared minding case as
 * the factory's systems do. Set to check a file name only (setIsFileName), it checks the name
 * part of the string: given (RSEG1045) and holding no folder separator of the factory's systems
 * (RSEG1047).
 */
public class ValidatorFileFilterString implements ISystemValidator
{
	private final RemoteFileSubSystemFactory factory;
	private final Vector existingStrings;
	private boolean isFileName;
	private SystemMessage currentMessage;

	public ValidatorFileFilterString(RemoteFileSubSystemFactory factory)
	{
		this(factory, null);
	}

	public ValidatorFileFilterString(RemoteFileSubSystemFactory factory, Vector existingStrings)
	{
		this.factory = factory;
		this.existingStrings = existingStrings != null ? existingStrings : new Vector();
	}

	/** Whether what is validated is the file name part alone rather than a whole filter string. */
	public void setIsFileName(boolean isFileName)
	{
		this.isFileName = isFileName;
	}

	public String isValid(Object input)
	{
		return isValid(input == null ? null : input.toString());
	}

	public String isValid(String input)
	{
		currentMessage = null;
		String s = input == null ? "" : input.trim(); //$NON-NLS-1$
		if (isFileName)
		{
			if (s.length() == 0)
				currentMessage = SystemPlugin.getPluginMessage("RSEG1045"); //$NON-NLS-1$
			else if (factory != null && s.indexOf(factory.getSeparatorChar()) >= 0)
				currentMessage = SystemPlugin.getPluginMessage("RSEG1047"); //$NON-NLS-1$
		}
		else if (s.length() == 0)
			currentMessage = SystemPlugin.getPluginMessage("RSEG1040"); //$NON-NLS-1$
		else
		{
			boolean caseSensitive = factory != null && factory.isCaseSensitive();
			for (int i = 0; i < existingStrings.size() && currentMessage == null; i++)
			{
				String existing = String.valueOf(existingStrings.elementAt(i));
				if (caseSensitive ? s.equals(existing) : s.equalsIgnoreCase(existing))
					currentMessage = SystemPlugin.getPluginMessage("RSEG1041"); //$NON-NLS-1$
			}
		}
		return currentMessage == null ? null : currentMessage.getLevelOneText();
	}

	/** No limit of its own; the form limits the fields' length. */
	public int getMaximumNameLength()
	{
		return -1;
	}

	public SystemMessage getSystemMessage()
	{
		return currentMessage;
	}
}
