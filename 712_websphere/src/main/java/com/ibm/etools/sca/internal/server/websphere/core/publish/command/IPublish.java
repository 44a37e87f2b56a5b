/*
 * Contract for a publish strategy that deploys a wrapped module to a server, collecting each
 * result in the caller's MultiStatus and reporting on the monitor.
 */
package com.ibm.etools.sca.internal.server.websphere.core.publish.command;

import com.ibm.etools.sca.internal.server.websphere.core.publish.ModuleWrapper;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.wst.server.core.IServer;

public interface IPublish {
	
	public IStatus publish(IServer server, ModuleWrapper wrapper, MultiStatus status, IProgressMonitor monitor);

}
