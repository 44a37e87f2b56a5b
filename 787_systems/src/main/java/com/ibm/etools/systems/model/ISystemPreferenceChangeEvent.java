package com.ibm.etools.systems.model;

/** A change of one of the framework's preferences: its type, the old and the new value. */
public interface ISystemPreferenceChangeEvent
{
	public int getType();

	public Object getOldValue();

	public Object getNewValue();
}
