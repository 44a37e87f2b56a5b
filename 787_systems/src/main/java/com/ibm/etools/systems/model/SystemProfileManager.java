package com.ibm.etools.systems.model;

import com.ibm.etools.systems.core.ui.ValidatorProfileName;
import com.ibm.etools.systems.model.gen.SystemProfileManagerGen;

/**
 * The manager of the profiles: which exist and which are active.
 */
public interface SystemProfileManager extends SystemProfileManagerGen
{
	/** Whether the profile of that name is active (its connections shown and used). */
	public boolean isSystemProfileActive(String profileName);

	/** The active profiles, in the order they were made. */
	public SystemProfile[] getActiveSystemProfiles();

	/** A validator of profile names, allowing the given name (being renamed), or none if null. */
	public ValidatorProfileName getProfileNameValidator(String profileName);
}
