package com.ibm.etools.systems.model;

/** A listener to changes of the framework's preferences (registered with the system registry). */
public interface ISystemPreferenceChangeListener
{
	public void systemPreferenceChanged(ISystemPreferenceChangeEvent event);
}
