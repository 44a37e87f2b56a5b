package com.ibm.etools.systems.core;

import com.ibm.etools.systems.model.SystemProfile;

/**
 * Class for preferences which are relative to a system profile.
 */
public class SystemPreferencesProfile
{
	/**
	 * The profile argument is accepted but not stored or used.
	 */
	public SystemPreferencesProfile(SystemProfile profile)
	{
	}
}
