package com.ibm.etools.systems.model.impl;

import com.ibm.etools.systems.model.ISystemPreferenceChangeEvent;

/** A change of one of the framework's preferences (for example 15: qualify connection names). */
public class SystemPreferenceChangeEvent implements ISystemPreferenceChangeEvent
{
	private final int type;
	private final Object oldValue;
	private final Object newValue;

	public SystemPreferenceChangeEvent(int type, Object oldValue, Object newValue)
	{
		this.type = type;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public int getType()
	{
		return type;
	}

	public Object getOldValue()
	{
		return oldValue;
	}

	public Object getNewValue()
	{
		return newValue;
	}
}
