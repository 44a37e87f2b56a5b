package com.ibm.etools.systems.model;

/** A change of the framework's resources (connections, subsystems, filters, remote objects). */
public interface ISystemResourceChangeEvent
{
	/** The object that changed. */
	public Object getSource();

	/** The kind of change: one of {@link ISystemResourceChangeEvents}. */
	public int getType();

	/** The parent of the object that changed, when the change concerns it. */
	public Object getParent();
}
