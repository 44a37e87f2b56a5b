package com.ibm.etools.systems.core.ui;

import java.util.Vector;

import com.ibm.etools.systems.core.SystemPlugin;

/**
 * Validates a filter's name: a filter is saved under its name, so the name follows the folder
 * name rules (not empty, no character a file system refuses), is not one of the names the filter's
 * container already holds, and is at most {@link #MAX_FILTERNAME_LENGTH} long.
 */
public class ValidatorFilterName extends ValidatorFolderName implements ISystemValidator
{
	public static final int MAX_FILTERNAME_LENGTH = 100;

	public ValidatorFilterName(Vector existingNames)
	{
		super(existingNames);
		setErrorMessages(SystemPlugin.getPluginMessage("RSEG1037"), //$NON-NLS-1$
						 SystemPlugin.getPluginMessage("RSEG1038"), //$NON-NLS-1$
						 SystemPlugin.getPluginMessage("RSEG1039")); //$NON-NLS-1$
	}

	public int getMaximumNameLength()
	{
		return MAX_FILTERNAME_LENGTH;
	}
}
