package com.ibm.etools.multicore.tuning.remote;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.unix.core.execute.IRemoteCommandInvoker;
import com.ibm.etools.unix.internal.core.subsystems.ExecuteSubSystem;

import org.eclipse.core.resources.IProject;

/**
 * Resolves a context-based service for a project based on the associated {@link IRemoteContext}.
 */
public abstract class AbstractContextServiceResolver<T> implements IContextServiceResolver<T> {

	/**
	 * Resolve a context service for the given project and context.
	 */
	public T resolve(IProject project, IRemoteContext remoteContext) {
		// A null project or context resolves to null rather than failing, so callers must handle a
		// null service.
		if (project == null || remoteContext == null) {
			return null;
		}

		// The type check comes before the context check; a project with no remote project manager
		// yields null here, so validContext never sees it.
		String projectType = getProjectType(project);
		if (projectType == null) {
			return null;
		}

		// Only allow valid contexts
		if (!validContext(project, remoteContext)) {
			return null;
		}

		// The invoker is looked up before the type is known, so it is fetched even for the local
		// branch that ignores it; it may be null and is passed on unchecked.
		IRemoteCommandInvoker remoteCommandInvoker = getRemoteCommandInvoker(remoteContext);

		// A local project can pair with the local context or a remote one; only the context's own
		// flag chooses between the local and the synchronized service.
		if (projectType.equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL)) {
			if (remoteContext.isLocalProjectContext()) {
				return getLocalContextService(project);
			}
			// Return the service for a remote context with a local project
			return getSynchronizedService(remoteCommandInvoker, project, remoteContext);
		} else if (projectType.equals(IRemoteProjectManager.PROJECT_TYPE_REMOTE)) {
			// Remote and mounted projects never get the local service, even when the context
			// reports itself as local.
			return getRemoteService(remoteCommandInvoker, project, remoteContext);
		} else if (projectType.equals(IRemoteProjectManager.PROJECT_TYPE_MOUNTED)) {
			return getMountedService(remoteCommandInvoker, project, remoteContext);
		} else {
			// Unknown type!
			return null;
		}
	}

	/**
	 * Returns true if the context is listed in the project's remote contexts.
	 * 
	 * @param project
	 * @param remoteContext
	 * @return
	 */
	private boolean validContext(IProject project, IRemoteContext remoteContext) {
		// The manager is looked up again here, separately from getProjectType.
		IRemoteProjectManager remoteProjectManager = ProjectsCorePlugin.getRemoteProjectManager(project);

		// Not a remote project
		if (remoteProjectManager == null) {
			return false;
		}

		// A valid context
		for (IRemoteContext projectContext : remoteProjectManager.getRemoteContexts(project)) {
			// Membership is decided by equals on the contexts, so a context built separately only
			// matches if its equals says so.
			if (projectContext.equals(remoteContext)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns the project type or null if the project is not a remote project.
	 * 
	 * @param project
	 * @return
	 */
	private String getProjectType(IProject project) {
		IRemoteProjectManager remoteProjectManager = ProjectsCorePlugin.getRemoteProjectManager(project);

		// Not a remote project
		if (remoteProjectManager == null) {
			return null;
		}

		return remoteProjectManager.getProjectType(project);
	}

	/**
	 * Returns the {@link IRemoteCommandInvoker} for the context's host.
	 * 
	 * @param remoteContext
	 * @return
	 */
	private IRemoteCommandInvoker getRemoteCommandInvoker(IRemoteContext remoteContext) {
		// remoteContext is non-null here because resolve returns early on null.
		return ExecuteSubSystem.getRemoteCommandInvoker(remoteContext.getHost());
	}

	/**
	 * Returns the service to use when remote context is local to the project.
	 * This type of service typically does no path translation.
	 * 
	 * @param project
	 * @return
	 */
	public abstract T getLocalContextService(IProject project);

	/**
	 * Returns the service to use when the project is locally and the context is remote.
	 * This service typically consists of ways to synchronize workspace files with
	 * the remote context and then execute a remote command.
	 * 
	 * @param remoteCommandInvoker
	 * @param project
	 * @param remoteContext
	 * @return
	 */
	public abstract T getSynchronizedService(IRemoteCommandInvoker remoteCommandInvoker, IProject project,
			IRemoteContext remoteContext);

	/**
	 * Returns the service to use when the project and context are remote to each other.
	 * This service typically does some path translation to find a suitable location on
	 * the remote context to either execute the remote command or download the file to
	 * a local temporary location.
	 * 
	 * @param remoteCommandInvoker
	 * @param project
	 * @param remoteContext
	 * @return
	 */
	public abstract T getRemoteService(IRemoteCommandInvoker remoteCommandInvoker, IProject project,
			IRemoteContext remoteContext);

	/**
	 * Returns the service to use when the project is remote and the context is locally mounted.
	 * This type of service typically performs path translation.
	 * 
	 * @param remoteCommandInvoker
	 * @param project
	 * @param remoteContext
	 * @return
	 */
	public abstract T getMountedService(IRemoteCommandInvoker remoteCommandInvoker, IProject project,
			IRemoteContext remoteContext);

	/**
	 * Returns the service to use when there is no remote context.
	 * 
	 * @param project
	 * @return
	 */
	public abstract T getAirplaneModeService(IProject project);
}
