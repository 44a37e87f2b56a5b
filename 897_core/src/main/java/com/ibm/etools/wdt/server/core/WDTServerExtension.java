package com.ibm.etools.wdt.server.core;

import com.ibm.etools.wdt.server.core.extension.WDTPublishControllerDelegate;
import com.ibm.etools.wdt.server.core.internal.WDTServerBehaviour;
import com.ibm.etools.wdt.server.core.internal.configuration.ConfigurationFile;

import java.net.URL;
import java.util.List;

import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;

/**
 * This is the server extension API which interfaces with WDT server.
 * Server providers who want to extend server are required to extend this abstract class to
 * provide additional behaviours.
 *
 */

public abstract class WDTServerExtension {
	private WDTServerExtensionWrapper wrapper;

	/**
	 * Set once by the wrapper when it creates the delegate; every accessor below goes through it.
	 */
	protected final void init(WDTServerExtensionWrapper wrapper) {
		this.wrapper = wrapper;
	}

	protected final IServer getServer() {
		return wrapper.getWDTServer().getServer();
	}

	protected final WDTServer getWDTServer() {
		return wrapper.getWDTServer();
	}

	protected final WDTServerBehaviour getWDTServerBehaviour() {
		return wrapper.getWDTServerBehaviour();
	}

	protected final ConfigurationFile getConfiguration() {
		return wrapper.getWDTServer().getConfiguration();
	}

	/**
	 * Returns the path of the server's apps folder under the runtime's
	 * usr/servers directory.
	 *
	 * @param allocate not used
	 * @return a path
	 */
	protected final IPath getRootPublishFolder(boolean allocate) {
		WDTServer server = getWDTServer();
		IPath path = server.getServer().getRuntime().getLocation();
		// Uses the server name as a path segment; allocate is ignored.
		return path.append("usr/servers").append(server.getServerName()).append("apps");
	}

	/**
	 * Gets the available children modules for the given module.
	 *
	 * @param module
	 *            the module to retrieve the children for
	 * @return org.eclipse.wst.server.core.IModule[]the children modules
	 */
	public abstract IModule[] getChildModules(IModule[] module);

	/**
	 * Gets the root modules for the given module.
	 *
	 * @param module
	 *            the module to retrieve the root for
	 * @return org.eclipse.wst.server.core.IModule[] the root modules; an empty array if none
	 * @throws CoreException if there was a problem getting the root
	 *             modules, such as an invalid module or resource
	 */
	public abstract IModule[] getRootModules(IModule module)
			throws CoreException;

	/**
	 * Returns the result of requesting to add the given module. See
	 * {@link IStatus#getMessage()} for failure details.
	 *
	 * <p>Service providers shall not alter server state and shall behave synchronously in
	 * this method; e.g. launches of processes should be delayed until the
	 * <code>start(...)</code> operation.</p>
	 *
	 * @see IServer#canModifyModules(IModule[], IModule[])
	 * @param module the module to add to the existing runtime
	 * @return an {@link IStatus} indicating whether the modification will be
	 *         successful, or null if this extension does not handle the module
	 */
	public IStatus canAddModule(IModule module) {
		return null;
	}

	/**
	 * Returns true if the modules have changed after saving this configuration.
	 *
	 * @param add org.eclipse.wst.server.core.IModule[]
	 * @param remove org.eclipse.wst.server.core.IModule[]
	 * @param monitor a monitor to report progress on
	 * @return boolean
	 */
	public boolean modifyModules(IModule[] add, IModule[] remove, IProgressMonitor monitor) {
		return false;
	}

	/**
	 * Delegates to all configs to ask if this configuration can
	 * provide a URL to view and test this module. Null if this
	 * configuration can't open this, otherwise the URL.
	 *
	 * @param module org.eclipse.wst.server.core.IModule
	 * @return java.net.URL
	 */
	public URL getModuleRootURL(IModule module) {
		return null;
	}

	/**
	 * Publish the specified module by taking the files modified since the last
	 * publish, and creating the log files, ear files, etc. as needed for this
	 * type of server.
	 *
	 * @param kind
	 *            kind of publish, see IServer.PUBLISH_xxx
	 * @param deltaKind
	 *            what kind of add/remove/change should be published
	 * @param module
	 *            a module to publish
	 * @param monitor a progress monitor
	 * @throws CoreException
	 */
	public abstract void publishModule(int kind, int deltaKind, IModule[] module, IProgressMonitor monitor) throws CoreException;

	/**
	 * Perform post-publish operations.
	 *
	 * @param publishType a kind of publish, one of IServer.PUBLISH_INCREMENTAL,  IServer.PUBLISH_CLEAN, etc.
	 * @param modules a list of IModuleResource[] containing the resources that were published
	 * @param deltas the list of deltas
	 * @param status publish status
	 * @param monitor a progress monitor
	 */
	public void postPublishModules(int publishType, List<?> modules, List<?> deltas, MultiStatus status, IProgressMonitor monitor) {
	}

	/**
	 * Return true if publish is required.
	 *
	 * @param module the module
	 * @param delta the resource delta
	 * @return true if a publish is required
	 */
	public boolean isPublishRequired(IModule[] module, IResourceDelta delta) {
		return false;
	}

	/**
	 * The path/changeKind of actual resource change.
	 * Note: IResourceDelta is not part of published interface so
	 * may require adjustments between releases.
	 *
	 * @param force whether modules were already published
	 * @param delta IResourceDelta
	 * @param publishType the launch mode, e.g. "debug"
	 * @return boolean
	 */
	public boolean shouldPublish(boolean force, IResourceDelta delta, String publishType) {
		// we will publish if a module was already published

		if (!force) {
			return false;
		}

		// Skip .settings and .apt_generated,
		// except for the component file in .settings.
		if (delta.getFullPath().segmentCount() >= 2) {
			IPath path = delta.getFullPath();
			if (path.segment(1).equalsIgnoreCase(".settings")) {
				if (delta.getFullPath().segmentCount() >= 3) {
					// Within .settings only the component file, which defines the module layout,
					// triggers a publish.
					if (!path.segment(2).equalsIgnoreCase("org.eclipse.wst.common.component")) {
						return false;
					}
				} else {
					return false;
				}
			} else if (path.segment(1).equalsIgnoreCase(".apt_generated")) {
				return false;
			}
		}

		// publish if not a static file
		String extension = delta.getResource().getFileExtension();
		// Files without an extension always trigger a publish.
		if (extension == null) {
			return true;
		}

		if (matchExtension(extension)) {
			return false;
		} else if ("class".equalsIgnoreCase(extension)
				&& "debug".equals(publishType)) {
			return false;
		}
		return true;
	}

	private boolean matchExtension(String inS) {
		// Compares case-insensitively against the shared list of static extensions.
		for (String s : WDTPublishControllerDelegate.staticExtension) {
			if (s.equalsIgnoreCase(inS)) {
				return true;
			}
		}
		return false;
	}
}
