package com.ibm.etools.systems.model;

import org.eclipse.swt.widgets.Shell;

/** A listener to the framework's resource changes (registered with the system registry). */
public interface ISystemResourceChangeListener
{
	public void systemResourceChanged(ISystemResourceChangeEvent event);

	/** The shell of the listener's window: posted events are run on its display's thread. */
	public Shell getShell();
}
