package com.ibm.etools.multicore.tuning.data.lookup;

import com.ibm.etools.systems.contexts.model.IRemoteContext;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.rse.core.model.IHost;

/**
 * A lookup source service configured for projects.
 */
public class ProjectLookupLocator extends AbstractLookupLocator {

	private IProject _project;
	private IRemoteContext _remoteContext;
	private String _snapshotId;

	private Set<ILookupRepository> _setLookupRepositories;

	/**
	 * Constructor for setting a specific project, context, and snapshot
	 * details.
	 * 
	 * @param project
	 *            to search source details on.
	 * @param remoteContext
	 *            to use in conjunction with the project. This will be used to
	 *            determine the snapshot id
	 * @param snapshotId
	 *            to search for details on.
	 */
	public ProjectLookupLocator(IProject project,
			IRemoteContext remoteContext, String snapshotId) {
		_project = project;
		_remoteContext = remoteContext;
		_snapshotId = snapshotId;
		_setLookupRepositories = new HashSet<ILookupRepository>();
	}

	/**
	 * Gets lookup sources for the project represented by this lookup source
	 * service. This include this project and all of its references projects.
	 * 
	 * @return repository for files within the project.
	 */
	@Override
	public Set<ILookupRepository> getLookupRepositories() {

		// The project itself is added even if it is closed, unlike referenced projects, which must
		// pass validRepositoryProject.
		_setLookupRepositories
				.add(getLookupRepositoryForProject(_project, _remoteContext,
						_snapshotId));

		IProject[] aProjects = null;

		try {
			aProjects = _project.getReferencedProjects();
		}

		catch (CoreException ce) {
		}

		if (aProjects != null) {
			// Referenced projects are matched to the host of this project's context; with no
			// context the host is null and they get no remote context.
			IHost host = _remoteContext != null ? _remoteContext.getHost()
					: null;

			for (IProject project : aProjects) {

				if (this.validRepositoryProject(project)) {
					IRemoteContext remoteContext = getMatchingRemoteContext(
							project, host);

					_setLookupRepositories
							.add(getLookupRepositoryForProject(project,
									remoteContext, _snapshotId));
				}
			}
		}

		return _setLookupRepositories;
	}
}
