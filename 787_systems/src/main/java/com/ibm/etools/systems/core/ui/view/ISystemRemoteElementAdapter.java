package com.ibm.etools.systems.core.ui.view;

import com.ibm.etools.systems.subsystems.ISubSystem;

/**
 * What the views know of a remote element (a file, a job, ...): its name, its type and the
 * subsystem it comes from. Elements adapt to it.
 */
public interface ISystemRemoteElementAdapter {

	public String getName(Object element);

	/** The element's type, e.g. "JOB". */
	public String getRemoteType(Object element);

	public ISubSystem getSubSystem(Object element);
}
