/*
 * Background Eclipse job that, when run, has the RSE system registry fire a resource-change event
 * whose source and parent are both the given context. It returns OK status once the event has been
 * fired.
 */
package com.ibm.etools.systems.contexts.util;

import com.ibm.etools.systems.contexts.model.IRemoteContext;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.ISystemRegistry;

public class RefreshContextJob extends Job
{
	private IRemoteContext _context;
	
	public RefreshContextJob(String name, IRemoteContext context) {
		super(name);
		
		_context = context;
	}

	protected IStatus run(IProgressMonitor monitor) {
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		// 82: refresh event type
		sr.fireEvent(new SystemResourceChangeEvent(_context, 82, _context));

		return Status.OK_STATUS;
	}
}
