package com.ibm.etools.multicore.tuning.data.lookup;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.launch.sourceLookup.RemoteFolderSourceContainer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IPersistableSourceLocator;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourceLookupDirector;
import org.eclipse.debug.core.sourcelookup.containers.ProjectSourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.WorkspaceSourceContainer;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.model.SystemStartHere;

/**
 * Represents a lookup source story associated with a launch configuration.
 */
public class LaunchConfigurationLookupLocator extends AbstractLookupLocator {

	private ILaunchConfiguration _launchConfiguration;
	private String _snapshotId;

	private IHost _host;

	private Set<ILookupRepository> _setLookupRepositories;

	/**
	 * Constructor for associating source search files with a launch
	 * configuration and an optional source tracking id.
	 * 
	 * @param launchConfiguration
	 * @param snapshotId
	 */
	public LaunchConfigurationLookupLocator(
			ILaunchConfiguration launchConfiguration, String snapshotId) {
		_launchConfiguration = launchConfiguration;
		// The host is resolved once at construction; a later change to the launch configuration's
		// connection is not seen by this locator.
		_host = getRemoteHost(launchConfiguration);
		// Repositories accumulate in this set across calls, so calling getLookupRepositories again
		// returns the same set with any new entries added.
		_setLookupRepositories = new HashSet<ILookupRepository>();
		_snapshotId = snapshotId;
	}

	/**
	 * Gets source details for an associated launch configuration. This include
	 * the project within the search path and any library searches associated
	 * with the configuration.
	 * 
	 * @return source details in the project.
	 */
	@Override
	public Set<ILookupRepository> getLookupRepositories() {

		// Without a host named by the launch configuration no repository can be matched, so
		// nothing is returned.
		if (_host == null)
			return Collections.emptySet();

		String memento = null;
		ISourceLookupDirector sourceLookupDirector = null;

		try {
			memento = _launchConfiguration.getAttribute(
					ILaunchConfiguration.ATTR_SOURCE_LOCATOR_MEMENTO,
					(String) null);

			String sourceLocatorId = _launchConfiguration.getType()
					.getSourceLocatorId();

			// A configuration that was never given a source locator has no memento, and then there
			// are no containers to inspect.
			if (memento == null || sourceLocatorId == null) {
				return Collections.emptySet();
			}

			// Initialize the source locator
			IPersistableSourceLocator locator = DebugPlugin.getDefault()
					.getLaunchManager().newSourceLocator(sourceLocatorId);

			// Only a source lookup director exposes containers; any other locator type yields an
			// empty result below.
			if (locator instanceof ISourceLookupDirector) {
				sourceLookupDirector = (ISourceLookupDirector) locator;
				sourceLookupDirector.initializeFromMemento(memento);
			}

		} catch (CoreException ce) {
			Activator
					.logWarning(
							Messages.NL_LaunchConfigurationLookupLocator_error_launchconfig,
							ce);
			return Collections.emptySet();
		}

		if (sourceLookupDirector == null) {
			return Collections.emptySet();
		}

		// Retrieve all the source containers for the current launch source
		// locator
		ISourceContainer[] aSourceContainers;

		// assume that if you hit a WorkspaceSourceContainer, that the code only
		// builds against projects in this workspace project and stop processing
		// project source and referenced project containers from that point on.
		boolean workspaceChecked = false;

		// Cycle through all of the source containers and query them for their
		// project
		aSourceContainers = sourceLookupDirector.getSourceContainers();

		for (ISourceContainer sourceContainer : aSourceContainers) {

			// Containers are handled in their configured order, which matters because a workspace
			// container turns off later project containers.
			String sourceContainerTypeId = sourceContainer.getType().getId();

			// Only handle workspace, project source locations, and remote
			// folder lookup locations.
			// TODO: Path map is not currently handled for remote folder lookups
			if (sourceContainerTypeId.equals(WorkspaceSourceContainer.TYPE_ID)) {
				handleWorkspace((WorkspaceSourceContainer) sourceContainer);
				workspaceChecked = true;
			} else if (!workspaceChecked
					&& sourceContainerTypeId
							.equals(ProjectSourceContainer.TYPE_ID)) {

				handleProject((ProjectSourceContainer) sourceContainer);
			} else if (sourceContainerTypeId
					.equals("com.ibm.etools.systems.launch.sourceLookup.RemoteFolderSourceContainer")) //$NON-NLS-1$

			{
				handleRemoteFolder((RemoteFolderSourceContainer) sourceContainer);
			}
		}

		return _setLookupRepositories;
	}

	/**
	 * Handles the case that a workspace source container is encountered. By
	 * default we are the local workspace.
	 * 
	 * @param container
	 */
	private void handleWorkspace(WorkspaceSourceContainer container) {
		// Just obtain all the open projects in the workspace.
		IProject[] aProjects = ResourcesPlugin.getWorkspace().getRoot()
				.getProjects();

		for (IProject project : aProjects) {
			if (this.validRepositoryProject(project)) {
				IRemoteContext remoteContext = getMatchingRemoteContext(
						project, _host);
				_setLookupRepositories
						.add(getLookupRepositoryForProject(project,
								remoteContext, _snapshotId));
			}
		}
	}

	private void handleProject(org.eclipse.debug.core.sourcelookup.containers.ProjectSourceContainer container) {

		IProject project = container.getProject();

		if (!validRepositoryProject(project))
			return;

		IRemoteContext remoteContext = getMatchingRemoteContext(project, _host);
		_setLookupRepositories.add(getLookupRepositoryForProject(project,
				remoteContext, _snapshotId));

		// Check if we should also search references and get projects if so.
		if (container.isSearchReferencedProjects()) {
			IProject[] aProjects = null;
			try {
				// A failure to read references is ignored, leaving only the project itself in the
				// set.
				aProjects = project.getReferencedProjects();
			}

			catch (CoreException ce) {
			}

			if (aProjects == null)
				return;

			for (IProject refProject : aProjects) {
				if (validRepositoryProject(refProject)) {
					IRemoteContext refRemoteContext = getMatchingRemoteContext(
							refProject, _host);
					_setLookupRepositories.add(getLookupRepositoryForProject(
							refProject, refRemoteContext, _snapshotId));
				}
			}
		}
	}

	/**
	 * Handles the case where a remote folder lookup container is passed. TODO:
	 * we don't support path mapping at this point
	 * 
	 * @param container
	 */
	private void handleRemoteFolder(RemoteFolderSourceContainer container) {
		IHost remoteFolderHost = container.getConnection();
		if (remoteFolderHost == null)
			return;

		// Check if it is the same host as the application host.
		if (remoteFolderHost.equals(_host)) {
			// A remote folder on a different connection than the application host is ignored,
			// since its paths would not match the profiled binaries.
			_setLookupRepositories.add(new RemoteIncludeLookupRepository(
					container.getPath(), _host, container.getRecursive()));
		}
	}

	/*
	 * Returns the host named by the connection alias and profile attributes of
	 * the launch configuration, or null if none found.
	 */
	private IHost getRemoteHost(ILaunchConfiguration config)

	{
		IHost remoteHost = null;

		try {
			String strAlias = config
					.getAttribute(
							"com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", ""); //$NON-NLS-1$ //$NON-NLS-2$
			String strProfile;
			ISystemRegistry registry;
			ISystemProfile profile;
			// Both the connection alias and the profile name are required; an empty string for
			// either means no host.
			if (strAlias.length() == 0)
				return null;

			strProfile = config
					.getAttribute(
							"com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", ""); //$NON-NLS-1$ //$NON-NLS-2$

			if (strProfile.length() == 0)
				return null;

			registry = SystemStartHere.getSystemRegistry();
			profile = registry.getSystemProfile(strProfile);
			// An unknown profile leaves the host null instead of failing.
			if (profile != null)
				remoteHost = registry.getHost(profile, strAlias);
		}

		catch (CoreException ce) {
		}

		return remoteHost;
	}

}
