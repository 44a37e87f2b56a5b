/*
 * Chooses which ISourceTrackingService implementation serves a project, with one factory method
 * per connection mode: local, synchronized, remote, mounted and airplane mode. The synchronized
 * and remote methods return null when no command invoker is available, while the other three need
 * only the project.
 */
package com.ibm.etools.multicore.tuning.remote.sourcetracking;

import com.ibm.etools.multicore.tuning.remote.AbstractContextServiceResolver;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.unix.core.execute.IRemoteCommandInvoker;

import org.eclipse.core.resources.IProject;

/**
 * SourceTrackingServiceResolver acts as a resolver for ISourceTrackingService service 
 *
 */
public class SourceTrackingServiceResolver extends AbstractContextServiceResolver<ISourceTrackingService> {

	@Override
	public Class<ISourceTrackingService> getServiceType() {
		return ISourceTrackingService.class;
	}

	@Override
	public ISourceTrackingService getLocalContextService(final IProject project) {
		return new LocalContextSourceTrackingService(project);
	}

	@Override
	public ISourceTrackingService getSynchronizedService(final IRemoteCommandInvoker remoteCommandInvoker, final IProject project,
			final IRemoteContext remoteContext) {
		if (remoteCommandInvoker != null) {
			// Both this and the remote variant receive the invoker because they send commands
			// through it.
			return new SynchronizedSourceTrackingService(remoteCommandInvoker, project, remoteContext);
		}
		return null;
	}

	@Override
	public ISourceTrackingService getRemoteService(final IRemoteCommandInvoker remoteCommandInvoker, final IProject project,
			final IRemoteContext remoteContext) {
		if (remoteCommandInvoker != null) {
			// When there is no invoker there is no way to reach the host, so null is returned
			// instead of a service.
			return new RemoteSourceTrackingService(remoteCommandInvoker, project, remoteContext);
		}
		return null;
	}

	@Override
	public ISourceTrackingService getMountedService(final IRemoteCommandInvoker remoteCommandInvoker, final IProject project,
			final IRemoteContext remoteContext) {
		// The mounted service ignores both the invoker and the remote context and is built from
		// the project alone.
		return new MountedSourceTrackingService(project);
	}

	@Override
	public ISourceTrackingService getAirplaneModeService(final IProject project) {
		return new AirplaneModeSourceTrackingService(project);
	}

}
