package com.ibm.etools.systems.model.impl;

import java.util.EventObject;

import com.ibm.etools.systems.model.ISystemResourceChangeEvent;

/** A change of a framework resource: its source object, the kind of change and its parent. */
public class SystemResourceChangeEvent extends EventObject implements ISystemResourceChangeEvent
{
	private static final Object NO_SOURCE = new Object();
	private final int type;
	private final Object parent;

	public SystemResourceChangeEvent(Object source, int type, Object parent)
	{
		super(source == null ? NO_SOURCE : source);
		this.type = type;
		this.parent = parent;
	}

	public Object getSource()
	{
		Object s = super.getSource();
		return s == NO_SOURCE ? null : s;
	}

	public int getType()
	{
		return type;
	}

	public Object getParent()
	{
		return parent;
	}
}
