package com.ibm.etools.multicore.tuning.data.lookup;

import com.ibm.etools.multicore.tuning.remote.ServiceManager;
import com.ibm.etools.multicore.tuning.remote.sourcetracking.ISourceTrackingService;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.rse.core.model.IHost;

/**
 * Represents a lookup location that can contain binaries and their associated
 * source files.
 */
public abstract class AbstractLookupLocator implements ILookupLocator {
	
	private static final String RSETEMPPROJECT = "RemoteSystemsTempFiles"; //$NON-NLS-1$

	/**
	 * Determines if the project should be considered as part of a lookup
	 * repository. Closed projects and the system created temporary project
	 * are excluded.
	 * 
	 * @param project
	 * @return <code>true</code> if the project should be included in the
	 *         repository.
	 */
	protected boolean validRepositoryProject(IProject project) {
		if (!project.isOpen())
			return false;

		// The temporary project that holds files opened from remote systems is never treated as a
		// repository.
		if (project.getName().equals(RSETEMPPROJECT))
			return false;

		return true;
	}

	/**
	 * Retrieves the first matching remote context to a specific host.
	 * 
	 * @param project
	 *            to determine remote context for.
	 * @param host
	 *            to extract remote context for.
	 * @return <code>null</code> if a remote context can't be determined.
	 */
	protected IRemoteContext getMatchingRemoteContext(IProject project,
			IHost host) {

		IRemoteContext matchedRemoteContext = null;

		if (host != null) {
			IRemoteProjectManager remoteProjectManager = ProjectsCorePlugin
					.getRemoteProjectManager(project);
			if (remoteProjectManager != null) {

				// Contexts are checked in the order the manager returns them, so the first one on
				// the same host wins even if several match.
				IRemoteContext[] aRemoteContexts = remoteProjectManager
						.getRemoteContexts(project);

				for (IRemoteContext remoteContext : aRemoteContexts) {
					if (remoteContext.getHost().equals(host)) {
						matchedRemoteContext = remoteContext;
						break;
					}

				}
			}
		}

		return matchedRemoteContext;
	}

	/**
	 * Determines a lookup repository for the specified project. This is
	 * generally a project based repository though if it is a source tracking
	 * project and its snapshot id is specified, the version at that snapshot
	 * will be used instead.
	 * 
	 * @param project
	 * @param remoteContext
	 * @param snapshotId
	 * @return non null lookup repository for a project.
	 */
	protected ILookupRepository getLookupRepositoryForProject(
			IProject project, IRemoteContext remoteContext, String snapshotId) {

		// Without a snapshot id, or when the tracking service is absent or lacks that snapshot,
		// the method falls back to the plain project repository, so it never returns null.
		if (snapshotId != null) {
			// Check if the project exists in the source tracking repository and
			// that the snapshot exists
			ISourceTrackingService service = (ISourceTrackingService) ServiceManager
					.getInstance().getService(ISourceTrackingService.class,
							project, remoteContext);

			if (service != null) {
				Set<String> setSnapshots = service.listSnapshots();

				// A snapshot id unknown to the service is not an error; it silently selects the
				// project repository instead.
				if (setSnapshots.contains(snapshotId)) {
					SourceTrackingLookupRepository repository = new SourceTrackingLookupRepository(
							project, remoteContext, snapshotId);
					return repository;
				}
			}
		}

		return new ProjectLookupRepository(project);
	}
}
