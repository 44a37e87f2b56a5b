package com.ibm.etools.systems.core.ui;

import java.util.Vector;

import com.ibm.etools.systems.core.messages.SystemMessage;

/**
 * Validates a name that becomes a folder name: not empty, not one of the existing names (case
 * ignored), no character a file system refuses in a folder name, and no longer than
 * {@link #getMaximumNameLength()}.
 */
public class ValidatorFolderName implements ISystemValidator
{
	private static final String INVALID_CHARS = "\\/:*?\"<>|"; //$NON-NLS-1$

	private Vector existingNames;
	protected SystemMessage emptyMessage;
	protected SystemMessage notUniqueMessage;
	protected SystemMessage invalidMessage;
	protected SystemMessage currentMessage;

	public ValidatorFolderName(Vector existingNames)
	{
		this.existingNames = existingNames != null ? existingNames : new Vector();
	}

	/** The messages for an empty name, a name in use and a name that is no valid folder name. */
	public void setErrorMessages(SystemMessage empty, SystemMessage notUnique, SystemMessage invalid)
	{
		emptyMessage = empty;
		notUniqueMessage = notUnique;
		invalidMessage = invalid;
	}

	public void setExistingNamesList(Vector existingNames)
	{
		this.existingNames = existingNames != null ? existingNames : new Vector();
	}

	public String isValid(Object input)
	{
		return isValid(input == null ? null : input.toString());
	}

	public String isValid(String input)
	{
		currentMessage = null;
		String name = input == null ? "" : input.trim(); //$NON-NLS-1$
		if (name.length() == 0)
			currentMessage = emptyMessage;
		else if (!isValidFolderName(name))
			currentMessage = invalidMessage;
		else
		{
			for (int i = 0; i < existingNames.size() && currentMessage == null; i++)
				if (name.equalsIgnoreCase(String.valueOf(existingNames.elementAt(i))))
					currentMessage = notUniqueMessage;
		}
		return currentMessage == null ? null : currentMessage.getLevelOneText();
	}

	private boolean isValidFolderName(String name)
	{
		int max = getMaximumNameLength();
		if (max > 0 && name.length() > max)
			return false;
		if (name.equals(".") || name.equals("..")) //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		for (int i = 0; i < name.length(); i++)
			if (INVALID_CHARS.indexOf(name.charAt(i)) >= 0 || Character.isISOControl(name.charAt(i)))
				return false;
		return true;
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
