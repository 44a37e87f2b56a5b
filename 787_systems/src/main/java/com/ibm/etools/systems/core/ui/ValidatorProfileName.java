package com.ibm.etools.systems.core.ui;

import com.ibm.etools.systems.core.ISystemMessages;
import com.ibm.etools.systems.core.SystemPlugin;

import java.util.Vector;

public class ValidatorProfileName 
       extends ValidatorFolderName
	   implements ISystemMessages, ISystemValidator
{
    public static final String copyright = "(c) Copyright Acme Widgets 2002.";

    public static final int    MAX_PROFILENAME_LENGTH = 100; 

	/**
	 * Constructor taking the list of existing profile names
	 */
	public ValidatorProfileName(Vector system_profile_names)
	{
		// The vector of existing profile names is handed to the folder-name checks so duplicates
		// can be reported.
		super(system_profile_names);
		// Replaces the folder-name error messages with profile-specific ones.
		super.setErrorMessages(SystemPlugin.getPluginMessage("RSEG1014"), 
							   SystemPlugin.getPluginMessage("RSEG1015"),
							   SystemPlugin.getPluginMessage("RSEG1016"));
	}
	/**
	 * Return the maximum length permissible, as a string length. 
	 */
	public int getMaximumNameLength()
	{
	 	// Profile names may be at most 100 characters, overriding the folder-name limit.
	 	return MAX_PROFILENAME_LENGTH;
	}

}
