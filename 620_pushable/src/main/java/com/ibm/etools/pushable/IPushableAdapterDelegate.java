/*
 * Contract for a delegate that lists hosts, connects to one, and wraps a remote object or path on
 * a host as a PushableRemoteResource tagged with a type id.
 */
package com.ibm.etools.pushable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IPushableAdapterDelegate
{
	public String getTypeId();
	
	public PushableRemoteResource getPushableRemoteResource(String host, Object remoteObject);
	
	public PushableRemoteResource getPushableRemoteResource(String host, String path);
	
	public String[] getHostList();
	
	public boolean connect(String host, IProgressMonitor monitor) throws CoreException;
}
