package com.ibm.etools.weblogic.server;

import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.model.IPublisher;
import com.ibm.etools.server.core.resources.IPublishableFolder;
import com.ibm.etools.server.core.resources.IPublishableResource;
import com.ibm.etools.server.core.resources.IRemoteResource;
import com.ibm.etools.server.core.util.DeployableProject;
import com.ibm.etools.server.core.util.Server;
import com.ibm.etools.weblogic.archive.ExportOperationFactory;
import com.ibm.etools.weblogic.archive.IExportOperation;
import com.ibm.etools.weblogic.common.nature.WeblogicNatureUtil;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.sourcelookup.WeblogicDebugSourceLocator;
import com.ibm.etools.weblogic.server.wls61.Weblogic61Configuration;
import com.ibm.etools.weblogic.server.wls70.Weblogic70Configuration;
import com.ibm.etools.weblogic.util.FileUtil;
import com.ibm.etools.weblogic.util.JarUpdater;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * The publisher used to archive and deploy web and EJB projects within Weblogic.
 */
public class WeblogicConfigurationPublisher implements IPublisher {
	protected WeblogicServer server;
	protected WeblogicConfiguration config;
	protected IProgressMonitor monitor;
	protected HashSet publishedProjects = new HashSet();

	public WeblogicConfigurationPublisher(WeblogicServer server, WeblogicConfiguration config) {
		super();
		this.server = server;
		this.config = config;
	}

	/**
	 * @see IPublisher#getMappedLocation
	 */
	public IPath getMappedLocation(IPublishableResource resource) {
		// Resources keep their own path as their mapped location.
		return resource.getPath();
	}

	/**
	 * @see IPublisher#shouldMapMembers
	 */
	public boolean shouldMapMembers(IPublishableFolder resource) {
		// Folder members are never mapped individually.
		return false;
	}

	/**
	 * @see IPublisher#getRemoteResources
	 */
	public IRemoteResource[] getRemoteResources(IProgressMonitor monitor) throws ServerException {
		// No resources are tracked remotely, so the list is always empty.
		return new IRemoteResource[0];
	}

	/**
	 * @see IPublisher#delete
	 */
	public IStatus[] delete(IRemoteResource[] resources, IProgressMonitor monitor) throws ServerException {
		IStatus[] status = new IStatus[resources.length];
		// Nothing is removed. Each resource simply receives the same success status.
		PublisherUtil.fillStatus(status, PublisherUtil.okStatus(PublisherMessages.getString("delete.sucess"))); //$NON-NLS-1$
		return status;
	}

	/**
	 * @see IPublisher#publish
	 */
	public IStatus[] publish(IPublishableResource[] resources, IProgressMonitor monitor) throws ServerException {
		IStatus[] status = new IStatus[resources.length];

		WeblogicApplicationModule utcApplicationModule = null;
		// -1 means no UTC module was seen in this batch.
		int publishUtcCount = -1;

		IStatus result = null;

		setProgressMonitor(monitor);

		// Do before first publish.
		result = doBeforePublish();
		if (!result.isOK()) {
			// A failed preparation overwrites every slot with the same error, and no module is
			// published.
			PublisherUtil.fillStatus(status, result);
			return status;
		}

		// Publish applications.
		for (int i = 0; i < resources.length; i++) {
			if (resources[i] instanceof WeblogicPublishableResource) {
				WeblogicPublishableResource wlsResource = (WeblogicPublishableResource) resources[i];
				WeblogicApplicationModule applicationModule = wlsResource.getApplicationModule();

				if (config.isUtcApplicationModule(applicationModule)) {
					utcApplicationModule = applicationModule;
					// Only one UTC module is expected. If several appear, the last one wins, and
					// the earlier UTC slots in the status array stay null.
					publishUtcCount = i;
				} else {
					Log.trace("publishing " + applicationModule.getName());
					status[i] = handlePublishRequest(applicationModule);
				}
			} else {
				// Resources that are not WebLogic resources are skipped with a warning in their
				// slot.
				status[i] = PublisherUtil.warningStatus(PublisherMessages.getString("publish.ear.skipped_non_wls"), null); //$NON-NLS-1$
			}
		}

		// Publish UTC.
		if (utcApplicationModule != null && publishUtcCount >= 0) {
			Log.trace("publishing UTC");

			// The UTC is published only after every other module, because each EAR export writes
			// its generated client JARs into the IBMUTC folder. The UTC EAR then picks those JARs
			// up, so moving this earlier would leave them out.
			status[publishUtcCount] = handlePublishUtcRequest(utcApplicationModule);
		}

		// Do after last publish.
		result = doAfterPublish();
		if (!result.isOK()) {
			// A failure here would replace every per-module result with this one status.
			PublisherUtil.fillStatus(status, result);
			return status;
		}

		// Start if already started.
		if (isServerStarted())
			server.startApplications();

		// Return.
		return status;
	}

	/**
	 * @see IPublisher#deleteAll
	 */
	public IStatus deleteAll(IProgressMonitor monitor) throws ServerException {
		return PublisherUtil.okStatus(PublisherMessages.getString("delete.sucess"));
	}

	/**
	 * @see IPublisher#setProgressMonitor
	 */
	public void setProgressMonitor(IProgressMonitor monitor) {
		this.monitor = monitor;
	}

	/**
	 * Returns the progress monitor. Never returns null. If no progress monitor has been specified, return a NULL implementation.
	 */
	public IProgressMonitor getProgressMonitor() {
		if (monitor == null) {
			// A fresh no-op monitor is created on each call while none is set.
			return new NullProgressMonitor();
		} else {
			return monitor;
		}
	}

	/**
	 * Return the most recently published projects.
	 */
	public IProject[] getPublishedProjects() {
		// The array is a snapshot of the set as it stands, in no defined order.
		IProject[] projects = new IProject[publishedProjects.size()];
		publishedProjects.toArray(projects);
		return projects;
	}

	/**
	 * Convenience method to test for state of server.
	 */
	protected boolean isServerStarted() {
		// Any of these three server states counts as started.
		return ((Server) server).getServerState() == 2 ||
			((Server) server).getServerState() == 3 ||
			((Server) server).getServerState() == 7;
	}

	/**
	 * Actions to occur before publishing.
	 */
	protected IStatus doBeforePublish() {
		try {
			// Clear published projects.
			publishedProjects.clear();

			// Unset source locator.
			server.unsetSourceLocator();

			// Synchronize resource location.
			getResourceLocation().refreshLocal(IResource.DEPTH_INFINITE, null);

			// Recreate IBMUTC folder.
			IFolder folder = getUtcResourceLocation();
			// The IBMUTC folder is deleted and recreated so client JARs left from an earlier
			// publish are not added to this run's UTC EAR.
			if (folder.exists())
				folder.delete(true, null);
			FileUtil.ensureAllFoldersExist(folder, null);

			// Recreate EJB build folder.
			folder = config.getEjbArchiveFolder();
			if (folder.exists())
				folder.delete(true, null);
			FileUtil.ensureAllFoldersExist(folder, null);

			// Clear all markers
			PublisherUtil.clearAllMarkers(getResourceLocation());

			return PublisherUtil.okStatus(""); //$NON-NLS-1$
		} catch (CoreException exc) {
			Log.trace("Unexpected runtime exception.", exc);
			return PublisherUtil.errorStatus(PublisherMessages.getString("prepare.failure"), exc); //$NON-NLS-1$
		}
	}

	/**
	 * Actions to occur after publishing. Always reports success.
	 */
	protected IStatus doAfterPublish() {
		try {
			// Synchronize resource location.
			getResourceLocation().refreshLocal(IResource.DEPTH_INFINITE, null);

			// Cleanup UTC build location.
			getUtcResourceLocation().delete(true, null);

			// Set the debug source locator
			server.setSourceLocator(new WeblogicDebugSourceLocator(server, getPublishedProjects()));
		} catch (CoreException exc) {
			Log.trace("Unexpected runtime exception.", exc);
		} finally {
			// Returning from finally makes this method report OK even when a CoreException was
			// caught above.
			return PublisherUtil.okStatus(""); //$NON-NLS-1$
		}
	}

	/**
	 * Handle standard publish request.
	 */
	protected IStatus handlePublishRequest(WeblogicApplicationModule applicationModule) {
		String state = applicationModule.getDeployState();
		IStatus result = null;

		// switch states
		if ("needs-deploy".equals(state)) { //$NON-NLS-1$
			result = publishEnterpriseApplication(applicationModule);
		} else
			if ("needs-redeploy".equals(state)) { //$NON-NLS-1$
				result = republishEnterpriseApplication(applicationModule);
			} else
				if ("deployed".equals(state)) { //$NON-NLS-1$
					// Always redeploy anything that has been previously deployed.
					result = republishEnterpriseApplication(applicationModule);
				} else
					if ("needs-undeploy".equals(state)) { //$NON-NLS-1$
						result = unpublishEnterpriseApplication(applicationModule);
					} else {
						// Unknown state -- this shouldn't happen... but if it does, fail!
						result = PublisherUtil.errorStatus(PublisherMessages.getString("publish.ear.failure.unknown_state"), null); //$NON-NLS-1$
					}

		// if ok and the server isn't started, then return a dual status
		if (result.isOK() && !isServerStarted()) {
			// A successful publish on a server that is not running gets a second message, saying
			// the change takes effect once the server starts.
			result = PublisherUtil.okDualStatus(result.getMessage(), PublisherMessages.getString("waiting")); //$NON-NLS-1$
		}

		// return 
		return result;
	}

	/**
	 * Handle UTC publish request.
	 */
	protected IStatus handlePublishUtcRequest(WeblogicApplicationModule applicationModule) {
		String state = applicationModule.getDeployState();
		if (!config.isUniversalTestClientEnabled()) {
			// A disabled test client is always treated as needing undeployment, whatever state the
			// module reports.
			state = "needs-undeploy"; //$NON-NLS-1$
		}

		// switch states			
		if ("needs-deploy".equals(state)) { //$NON-NLS-1$
			return publishUniversalTestClient(applicationModule);
		} else
			if ("needs-redeploy".equals(state) || "deployed".equals(state)) { //$NON-NLS-1$ //$NON-NLS-2$
				// Always redeploy anything that has been previously deployed.
				return republishUniversalTestClient(applicationModule);
			} else
				if ("needs-undeploy".equals(state)) { //$NON-NLS-1$
					return unpublishUniversalTestClient(applicationModule);
				}
		// Unknown state -- this shouldn't happen... but if it does, fail quietly!
		return PublisherUtil.errorStatus(PublisherMessages.getString("publish.ear.failure.unknown_state"), null); //$NON-NLS-1$
	}

	/**
	 * Build and publish a WEB / EJB application EAR. This EAR does not include UTC.
	 */
	protected IStatus publishEnterpriseApplication(WeblogicApplicationModule applicationModule) {
		// Get EAR information.				
		DeployableProject deployable = config.getApplicationDeployable(applicationModule);
		IFolder dest = getResourceLocation();
		IFile earDest = dest.getFile(applicationModule.getFilename());
		IStatus status = null;
		// Check if the application has been removed. If so, exit early.
		if (deployable != null) {
			IProject earProject = deployable.getProject();

			// Check the EJB versions supported.
			boolean ejbCompatible = false;
			// For any configuration other than 6.1 or 7.0, this array is empty. Every EAR then
			// fails the compatibility check and gets a warning, before getWeblogicVersionString
			// could return null.
			String[] compatibleStrings = getCompatibleVersionStrings();
			for (int i = 0; i < compatibleStrings.length; i++) {
				if (WeblogicNatureUtil.isEjbEnabledForVersion(earProject, compatibleStrings[i])) {
					ejbCompatible = true;
					break;
				}
			}

			// If this EAR is not enabled for a compatible Weblogic version, don't build it.
			if (!ejbCompatible) {
				// An incompatible EAR produces a warning tied to the deployment folder, and no
				// export is attempted.
				return PublisherUtil.warningStatus(PublisherMessages.getString("publish.ear.failare.incompatible_wls", earProject.getName()), null, dest); //$NON-NLS-1$
			}

			// Handle scenario where UTC is included.
			boolean delayEjbCompilation = config.isUniversalTestClientEnabled();

			// Handle scenario where UTC is packaged, but not included.
			if (!delayEjbCompilation) {
				delayEjbCompilation = applicationModule.isGenerateDeployCode();
			}

			// Clean existing EAR.
			if (earDest.exists()) {
				try {
					// The old EAR is deleted before export. A failed delete aborts this module
					// with an error.
					earDest.delete(true, null);
				} catch (CoreException ex) {
					return PublisherUtil.errorStatus(PublisherMessages.getString("clean.ear.failure"), ex); //$NON-NLS-1$
				}
			}

			// Create EAR.
			try {
				IPath sourceOutputLocation = config.getEjbArchiveFolder().getLocation();
				IPath clientOutputLocation = getUtcResourceLocation().getLocation();

				IExportOperation op = ExportOperationFactory.getEarOperation();
				op.setProperty("weblogic-version", getWeblogicVersionString()); //$NON-NLS-1$
				// The property receives the negation of delayEjbCompilation. For example, with the
				// UTC enabled, delayEjbCompilation is true and "delay-ejbc" is set to "false". It
				// is "true" only when the UTC is disabled and the module does not generate deploy
				// code.
				op.setProperty("delay-ejbc", String.valueOf(!delayEjbCompilation)); //$NON-NLS-1$
				op.setProperty("incremental-build", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				// The EJB archive folder and the UTC folder are both emptied in doBeforePublish,
				// so each publish starts from fresh output locations.
				op.setProperty("source-jar-location", String.valueOf(sourceOutputLocation.toOSString())); //$NON-NLS-1$
				op.setProperty("client-jar-location", String.valueOf(clientOutputLocation.toOSString())); //$NON-NLS-1$
				op.setProgressMonitor(getProgressMonitor());

				// Export EAR.
				status = op.export(earProject, earDest.getLocation());
				if (status.isOK()) {
					// Keep track of all published projects for source lookup.
					publishedProjects.add(earProject);

					// Return.
					status = PublisherUtil.okStatus(PublisherMessages.getString("publish.ear.success")); //$NON-NLS-1$
				}
			} catch (Exception ex) {
				Log.trace("Unable to publish EAR.", ex); //$NON-NLS-1$
				// Any export exception becomes an error status for this module only. The remaining
				// modules still publish.
				return PublisherUtil.errorStatus(PublisherMessages.getString("publish.ear.failure"), ex); //$NON-NLS-1$
			}
		} else {
			status = PublisherUtil.warningStatus(PublisherMessages.getString("publish.ear.failure.removed"), null, dest); //$NON-NLS-1$
		}
		return status;
	}

	/**
	 * Publish the UTC EAR, adding the generated client JARs to its web module.
	 */
	protected IStatus publishUniversalTestClient(WeblogicApplicationModule applicationModule) {
		// Check for UTC EAR.
		IPath utcFolder = PublisherUtil.getUtcEarPath();
		if (utcFolder == null) {
			return PublisherUtil.errorStatus(PublisherMessages.getString("publish.utc.failure.cannot_find"), null); //$NON-NLS-1$
		}
		File realUtcEar = new File(utcFolder.toOSString(), "IBMUTC.ear"); //$NON-NLS-1$
		if (!realUtcEar.exists())
			return PublisherUtil.errorStatus(PublisherMessages.getString("publish.utc.failure.cannot_find"), null); //$NON-NLS-1$

		// Get UTC EAR information.
		IFolder dest = getResourceLocation();
		IFolder client = getUtcResourceLocation();
		IFile earDest = dest.getFile(applicationModule.getFilename());

		// Create UTC EAR from provided version.
		try {
			FileInputStream fis = new FileInputStream(realUtcEar);
			if (earDest.exists()) {
				// An existing EAR is overwritten in place, and a missing one is created. Either
				// way, the shipped IBMUTC.ear is copied unchanged first.
				earDest.setContents(fis, true, true, null);
			} else {
				earDest.create(fis, true, null);
			}
			// The UTC folder is refreshed so that the workspace sees the client JARs the EAR
			// exports wrote directly to disk.
			client.refreshLocal(IResource.DEPTH_ONE, null);
		} catch (Exception ex) {
			return PublisherUtil.errorStatus(PublisherMessages.getString("clean.ear.failure"), ex); //$NON-NLS-1$
		}

		// Add the generated client JARs to the UTC EAR.
		try {
			// Only names ending in "-client.jar" are collected, compared case-insensitively. When
			// none are found, the copied UTC EAR is left as shipped.
			List files = FileUtil.getFiles(client, getClientJarFilter(), false);
			if (!files.isEmpty()) {
				File[] jarFiles = new File[files.size()];
				for (int i = 0; i < files.size(); i++) {
					jarFiles[i] = ((IFile) files.get(i)).getLocation().toFile();
				}
				// Only the "UTC.war" entry inside the EAR is rewritten, as selected by
				// shouldUpdate.
				new JarUpdater(earDest.getLocation().toFile()).updateArchive(new JarUpdater.JarUpdaterDelegate[] { new UTCClientJarUpdater(jarFiles)});
			}
			return PublisherUtil.okStatus(PublisherMessages.getString("publish.utc.success")); //$NON-NLS-1$
		} catch (Exception exc) {
			Log.trace("Unable to publish UTC.", exc); //$NON-NLS-1$

			// If UTC fails to publish, return warning.
			return PublisherUtil.warningStatus(PublisherMessages.getString("publish.utc.failure"), exc); //$NON-NLS-1$
		}
	}

	/**
	 * Re-add the application.
	 */
	protected IStatus republishEnterpriseApplication(WeblogicApplicationModule applicationModule) {
		return publishEnterpriseApplication(applicationModule);
	}

	/**
	 * Re-add the UTC.
	 */
	protected IStatus republishUniversalTestClient(WeblogicApplicationModule applicationModule) {
		return publishUniversalTestClient(applicationModule);
	}

	/**
	 * Return IStatus -- instructs the server that the WEB / EJB application has been removed. 
	 */
	protected IStatus unpublishEnterpriseApplication(WeblogicApplicationModule applicationModule) {
		// Undeploying only reports success. The EAR file in the deployment folder is left in
		// place.
		return PublisherUtil.okStatus(PublisherMessages.getString("clean.ear.success")); //$NON-NLS-1$
	}

	/**
	 * Return IStatus -- instructs the server that UTC has been removed. 
	 */
	protected IStatus unpublishUniversalTestClient(WeblogicApplicationModule applicationModule) {
		return unpublishEnterpriseApplication(applicationModule);
	}

	/**
	 * Return the version string representing the current version of Weblogic.
	 */
	protected String getWeblogicVersionString() {
		if (config instanceof Weblogic61Configuration)
			return "wls61"; //$NON-NLS-1$
		if (config instanceof Weblogic70Configuration)
			return "wls70"; //$NON-NLS-1$		
		
			// Only the 6.1 and 7.0 configuration types have a version string.
			return null;
	}

	/**
	 * Return an array of strings representing the available the versions.
	 */
	protected String[] getCompatibleVersionStrings() {
		ArrayList list = new ArrayList();
		if (config instanceof Weblogic61Configuration)
			list.add("wls61"); //$NON-NLS-1$
		else
			if (config instanceof Weblogic70Configuration)
				list.add("wls70"); //$NON-NLS-1$

		// Create array.
		String[] versions = new String[list.size()];
		list.toArray(versions);
		return versions;
	}

	/**
	 * Returns the deployment folder.
	 */
	protected IFolder getResourceLocation() {
		return (IFolder) ServerCore.getResourceManager().getServerResourceLocation(config);
	}

	/**
	 * Return the UTC resource location folder.
	 */
	protected IFolder getUtcResourceLocation() {
		IFolder root = getResourceLocation();
		if (root != null) {
			return root.getFolder("IBMUTC"); //$NON-NLS-1$
		} else {
			// Returns null when no deployment folder exists.
			return root;
		}
	}

	/**
	 * Return the client JAR filter.
	 */
	protected FilenameFilter getClientJarFilter() {
		return new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.toLowerCase().endsWith("-client.jar"); //$NON-NLS-1$
			}
		};
	}

	/**
	 * An inner-class used to update the UTC JAR file.
	 */
	public class UTCClientJarUpdater implements JarUpdater.JarUpdaterDelegate {
		private File[] clientJarFiles;

		/**
		 * Create a new client JAR file updater.
		 */
		public UTCClientJarUpdater(File[] files) {
			clientJarFiles = files;
		}

		/**
		 * Should the jar updater overwrite the supplied JAR entry.
		 */
		public boolean shouldUpdate(JarEntry entry) {
			// The match is exact and case-sensitive, so an entry with any other name is copied
			// through untouched.
			return "UTC.war".equals(entry.getName()); //$NON-NLS-1$
		}

		/**
		 * Update the contents of the specified destination JAR.
		 */
		public void update(JarFile jar, JarOutputStream dest, JarEntry entry) throws IOException {
			// Write WAR file out to a temporary location.
			File warFile = null;
			FileInputStream fin = null;
			try {
				// The nested WAR is extracted to a temporary file because it has to be updated as
				// an archive of its own before it is copied back.
				warFile = FileUtil.writeStreamToFile(jar.getInputStream(entry), "UTC.war", null); //$NON-NLS-1$

				// Update the new WAR.
				JarUpdater updater = new JarUpdater(warFile);

				// Make the entry path names.
				String[] entryNames = new String[clientJarFiles.length];
				for (int i = 0; i < clientJarFiles.length; i++) {
					IPath clientJarPath = new Path(clientJarFiles[i].getAbsolutePath());
					// Each client JAR goes into WEB-INF/lib under its bare file name. For example,
					// /ws/IBMUTC/Foo-client.jar becomes WEB-INF/lib/Foo-client.jar.
					entryNames[i] = "WEB-INF/lib/" + clientJarPath.lastSegment(); //$NON-NLS-1$
				}

				// Add all the client JARs
				updater.updateArchive(entryNames, clientJarFiles);
				// Update temporary file entry.
				fin = new FileInputStream(warFile);
				// A new entry with the same name is written. Only the name of the original entry
				// is carried over.
				dest.putNextEntry(new JarEntry(entry.getName()));
				FileUtil.writeStreamToStream(fin, dest);
				dest.closeEntry();
			} catch (Exception exc) {
				// An exception here is logged and not rethrown.
				Log.trace("Unable to update JAR.", exc); //$NON-NLS-1$
			} finally {
				FileUtil.safeClose(fin);
				// The temporary WAR is closed and deleted in every case, including after a
				// failure.
				FileUtil.safeDelete(warFile);
			}
		}
	}
}
