package com.ibm.etools.sca.internal.core.platform.extensions;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A platform extension event handler is a service that performs platform-specific tasks when a platform extension is
 * configured or unconfigured on a project.
 * <p>
 */
public interface IPlatformExtensionEventHandler {

	/**
	 * Performs platform-specific tasks when a platform extension is configured or unconfigured from a project.
	 * 
	 * @param platformExtensionEvent Information about the configuration of the platform extension.
	 * @param progressMonitor A progress listener.
	 * @throws CoreException If a problem occurred.
	 */
	public void handle(IPlatformExtensionEvent platformExtensionEvent, IProgressMonitor progressMonitor)
			throws CoreException;
}
