/*
 * Publishes WebLogic application modules from the workspace into the server configuration's data
 * folder, building each enterprise project into an EAR and building a UTC test web application
 * last. publish() drives a fixed sequence: doBeforePublish resets state and prepares folders,
 * doPublish or doUtcPublish runs for each resource, and doAfterPublish installs a new debug source
 * locator over the workspace projects. The methods share the deployedProjects set and the lazily
 * cached data and UTC folders. The UTC EAR is put together from files on disk. When EJB JARs
 * exist, its embedded UTC.war is then rewritten to add each JAR under WEB-INF/lib and to replace
 * jndi.properties with generated properties.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.weblogic.common.util.FileUtil;
import com.ibm.etools.weblogic.common.util.JarUpdater;
import com.ibm.etools.weblogic.server.archive.IPublishOperation;
import com.ibm.etools.weblogic.server.archive.PublishOperationFactory;
import com.ibm.etools.weblogic.server.debug.sourcelookup.WeblogicDebugSourceLocator;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.wtp.j2ee.servers.EnterpriseApplicationDeployable;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IServerPreferences;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.model.IPublisher;
import com.ibm.wtp.server.core.resources.IModuleFolder;
import com.ibm.wtp.server.core.resources.IModuleResource;
import com.ibm.wtp.server.core.resources.IRemoteResource;
import com.ibm.wtp.server.core.util.ProgressUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;

/**
 * Publishes against the server and configuration given to the constructor; all folder locations
 * and version checks are read from that configuration.
 */
public class WeblogicConfigurationPublisher implements IPublisher {
	protected WeblogicServer server;
	protected WeblogicConfiguration config;
	/**
	 * Cleared at the start of every publish by doBeforePublish and then filled by doPublish, so it
	 * holds only the projects from the latest pass whose application is not marked for
	 * undeployment.
	 */
	protected HashSet deployedProjects = new HashSet(); // set of IProjects that have been deployed

	/**
	 * Filled on first use by getResourceLocation and never reset, so the publisher keeps using the
	 * data folder it saw first.
	 */
	protected IFolder resourceLocation;
	/**
	 * The "IBMUTC" subfolder of resourceLocation, computed lazily; it stays null while the data
	 * folder is null.
	 */
	protected IFolder utcResourceLocation;

	/**
	 * Entry name matched exactly by JndiPropertiesUpdater inside UTC.war, so it uses JAR-style
	 * forward slashes.
	 */
	protected static final String JNDI_PROPERTIES_FILENAME = "WEB-INF/jndi.properties";
	/**
	 * These two key/value pairs make up the whole jndi.properties written into UTC.war.
	 */
	protected static final String INITIAL_CONTEXT_FACTORY_KEY = "java.naming.factory.initial";
	protected static final String INITIAL_CONTEXT_FACTORY_VALUE = "weblogic.jndi.WLInitialContextFactory";
	protected static final String PROVIDER_URL_KEY = "java.naming.provider.url";
	protected static final String PROVIDER_URL_VALUE = "t3://localhost:7001/";

	public WeblogicConfigurationPublisher(WeblogicServer server, WeblogicConfiguration config) {
		this.server = server;
		this.config = config;
	}

	/**
	 * Resources keep their module-relative path unchanged.
	 */
	public IPath getMappedLocation(IModuleResource resource) {
		return resource.getPath();
	}

	public boolean shouldMapMembers(IModuleFolder folder) {
		return false;
	}

	public IRemoteResource[] getRemoteResources(IProgressMonitor monitor) throws CoreException {
		return new IRemoteResource[0];
	}

	/**
	 * Returns one status per input resource at the same index. Progress totals resources.length +
	 * 4 units; for example, 3 resources give 7 units. If doBeforePublish fails, every slot gets
	 * that same status and nothing is published.
	 */
	public IStatus[] publish(IModuleResource[] resources, IProgressMonitor monitor) throws CoreException {
		IStatus[] retval = new IStatus[resources.length];
		IStatus currentStatus = null;
		monitor = ProgressUtil.getMonitorFor(monitor);
		monitor.beginTask("publishing", resources.length + 4);

		currentStatus = doBeforePublish();
		if (!currentStatus.isOK()) {
			PublisherUtil.fillStatus(retval, currentStatus);
			monitor.done();
			return retval;
		}
		monitor.worked(1);

		// publish the resources
		WeblogicApplicationModule utcApplication = null;
		int utcIndex = -1;
		// Ordinary WebLogic applications are published in input order; the UTC slot is filled only
		// after the loop.
		for (int i = 0; i < resources.length; i++) {
			IModuleResource resource = resources[i];
			if (resource instanceof WeblogicPublishableResource) {
				WeblogicApplicationModule app = ((WeblogicPublishableResource) resource).getApplicationModule();
				// If more than one resource matches the UTC module, only the last one is kept and
				// the earlier slots stay null.
				if (config.isUtcApplicationModule(app)) {
					// defer publishing the UTC web application until after 
					//    all other applications are published/deployed
					utcApplication = app;
					utcIndex = i;
				} else {
					Log.trace(new StringBuffer("publishing ").append(app.getName()).toString());
					retval[i] = doPublish((WeblogicPublishableResource) resource, monitor);
				}
			} else {
				// Resources that are not WeblogicPublishableResource get a warning and still
				// consume their progress unit.
				retval[i] = PublisherUtil.warningStatus(Translate.getString("publish.app.skipped_non_wls"), null);
				monitor.worked(1);
			}
		}
		// deploy the UTC application, if necessary
		if (utcApplication != null && utcIndex >= 0) {
			// utcIndex is set only together with utcApplication, so this publishes the single
			// deferred UTC module once every other application has been handled.
			Log.trace("publishing UTC");
			retval[utcIndex] = doUtcPublish(utcApplication, monitor);
		}

		currentStatus = doAfterPublish();
		if (!currentStatus.isOK()) {
			PublisherUtil.fillStatus(retval, currentStatus);
			monitor.done();
			return retval;
		}
		monitor.worked(1);

		// Applications are started only on a running server; on a stopped server the statuses
		// carry the "waiting" message added by doPublish.
		if (server.isStarted()) {
			server.startApplications(monitor);
		}

		if (server.getServerState() == 3) {
			server.registerWebAppContexts();
		}
		monitor.done();
		return retval;
	}

	/**
	 * Callers receive null here, not an empty status array.
	 */
	public IStatus[] delete(IRemoteResource[] resources, IProgressMonitor monitor) throws CoreException {
		// not supported yet
		return null;
	}

	public IStatus deleteAll(IProgressMonitor monitor) throws CoreException {
		// not supported yet
		return null;
	}

	/**
	 * Order matters here. The deployed-project set and source locator are reset first. The data
	 * folder is refreshed so files changed on disk are visible before markers are cleared. The UTC
	 * and EJB archive folders are created because later steps write into them. Any CoreException
	 * ends the step with a "prepare.failure" error status.
	 */
	protected IStatus doBeforePublish() {
		try {
			Log.trace("removing old source locator and markers");
			deployedProjects.clear();
			server.unsetSourceLocator();
			// refresh the configuration data folder
			getResourceLocation().refreshLocal(IResource.DEPTH_INFINITE, null);
			// prepare UTC resources folder
			IFolder utc = getUtcResourceLocation();
			FileUtil.ensureAllFoldersExist(utc, null);
			// prepare EJB Jar folder
			IFolder src = config.getEjbArchiveFolder();
			FileUtil.ensureAllFoldersExist(src, null);

			// clear all markers
			PublisherUtil.clearAllMarkers(getResourceLocation());
			return PublisherUtil.okStatus("");
		} catch (CoreException ce) {
			Log.trace("Unexpected runtime exception.", ce);
			return PublisherUtil.errorStatus(Translate.getString("prepare.failure"), ce);
		}

	}

	/**
	 * Refreshing first makes EAR files written straight to disk by the publish operation visible
	 * to the workspace. The locator is built over every workspace project, not only deployed ones.
	 * A CoreException is only logged, and the returned status is OK in every case.
	 */
	protected IStatus doAfterPublish() {
		// update Java source locator
		// do this AFTER the applications have been published
		try {
			Log.trace("updating source locator after publish");
			getResourceLocation().refreshLocal(IResource.DEPTH_INFINITE, null);
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();
			IProject[] projects = root.getProjects();
			server.setSourceLocator(new WeblogicDebugSourceLocator(server, projects));
		} catch (CoreException ce) {
			Log.trace("Unexpected runtime exception.", ce);
		}
		return PublisherUtil.okStatus("");
	}

	/**
	 * Decides whether an application needs building and returns one status for it. The work runs
	 * on a sub-monitor worth one parent unit, split into three steps. A deployed application under
	 * the default publish manager is marked for redeploy when any file is newer than its EAR.
	 * Under any other publish manager it is always marked for redeploy.
	 */
	protected IStatus doPublish(WeblogicPublishableResource publishableResource, IProgressMonitor monitor) {
		// perform some pre-publishing analysis on the application
		IStatus status = null;
		WeblogicApplicationModule app = publishableResource.getApplicationModule();
		// The cast assumes the resource's module is an EnterpriseApplicationDeployable; any other
		// module type throws ClassCastException here.
		EnterpriseApplicationDeployable deployable =
			(EnterpriseApplicationDeployable) publishableResource.getModule();
		IProject project = deployable.getProject();

		Log.trace(new StringBuffer("Application: ").append(app.getName()).toString());
		monitor = ProgressUtil.getSubMonitorFor(monitor, 1);
		monitor.beginTask(new StringBuffer("publishing ").append(app.getName()).toString(), 3);

		// determine if there are any new resources that will trigger a
		//   redployment, if the application is deployed
		if (app.isDeployed()) {
			IServerPreferences prefs = ServerCore.getServerPreferences();
			if (prefs.getPublishManager().equals(prefs.getDefaultPublishManager())) {
				Log.trace("checking if application needs to be redeployed");
				// perform timestamp comparisons during compatible server mode
				long jarTimestamp = -1;
				try {
					IFolder jarFolder = getResourceLocation();
					IFile jarFile = jarFolder.getFile(app.getFilename());
					// Eclipse returns -1 (NULL_STAMP) for a file that does not exist, so a missing
					// EAR skips the timestamp comparison.
					jarTimestamp = jarFile.getModificationStamp();
				} catch (RuntimeException e) {
					Log.trace("unexpected runtime exception obtaining jar timestamp", e);
					jarTimestamp = -1;
				}
				if (jarTimestamp != -1) {
					IResource[] workspaceResources = getWorkspaceResources(project);
					boolean doRedeploy = false;
					// Stops at the first newer file. For example, an EAR stamp of 40 and one
					// project file with stamp 41 marks the application for redeploy.
					for (int i = 0; !doRedeploy && i < workspaceResources.length; i++) {
						IResource resource = workspaceResources[i];
						if (resource.getModificationStamp() > jarTimestamp) {
							// mark the application for redeployment
							app.setDeployState("needs-redeploy");
							doRedeploy = true;
						}
					}
				}
			} else {
				// mark the application for redeployment
				//   will not prepare the EAR during compatible server mode
				//   but will display appropriate message to user
				app.setDeployState("needs-redeploy");
			}
		}
		// The state checks below run in priority order: deploy or redeploy builds the EAR, then
		// undeploy, then already deployed, and any other state is reported as an error.
		monitor.worked(1);

		// send error messages on applications that are orphaned
		if (app.needsDeploy() || app.needsRedeploy()) {
			status = prepareApplication(app, project, monitor);
		} else if (app.needsUndeploy()) {
			status = PublisherUtil.okStatus(Translate.getString("clean.app.success"));
			monitor.worked(1);
		} else if (app.isDeployed()) {
			status = PublisherUtil.okStatus(Translate.getString("publish.app.skipped"));
			monitor.worked(1);
		} else {
			status = PublisherUtil.errorStatus(Translate.getString("publish.app.failure.unknown_state"), null);
			monitor.worked(1);
		}

		// do not attempt to start undeployed applications
		if (!app.needsUndeploy()) {
			// The project is recorded even when building failed; only applications marked for
			// undeployment are left out.
			deployedProjects.add(project);
		}

		// alter the status to let the user know that no 
		//    publishing has been done if the server is stopped
		if (status.isOK() && !server.isStarted()) {
			// Keeps the original success message and adds "waiting" as a second message, because
			// nothing reaches a stopped server.
			status = PublisherUtil.okDualStatus(status.getMessage(), Translate.getString("waiting"));
		}

		monitor.done();
		return status;
	}

	/**
	 * Unlike doPublish, this makes no timestamp check, so a UTC that is already deployed is
	 * rebuilt on every publish. It does not add anything to deployedProjects and passes the
	 * caller's monitor on unchanged.
	 */
	protected IStatus doUtcPublish(WeblogicApplicationModule utc, IProgressMonitor monitor) {
		// similar to doPublish(), but publishing the UTC Web Application
		IStatus status = null;
		if (utc.needsDeploy() || utc.needsRedeploy() || utc.isDeployed()) {
			status = prepareUtcApplication(utc, monitor);
		} else if (utc.needsUndeploy()) {
			status = PublisherUtil.okStatus(Translate.getString("clean.app.success"));
		} else {
			status = PublisherUtil.errorStatus(Translate.getString("publish.app.failure.unknown_state"), null);
		}

		// alter the status to let the user know that no 
		//    publishing has been done if the server is stopped
		if (status.isOK() && !server.isStarted()) {
			status = PublisherUtil.okDualStatus(status.getMessage(), Translate.getString("waiting"));
		}

		return status;
	}

	/**
	 * Runs its checks in order and returns at the first failure. An EJB module without beans gives
	 * an error, and an incompatible runtime target gives a warning. If the old EAR cannot be
	 * deleted, the result is an error. Only then does the publish operation write the new EAR.
	 */
	protected IStatus prepareApplication(WeblogicApplicationModule app, IProject project, IProgressMonitor monitor) {
		IFolder folder = getResourceLocation();
		IFile earFile = folder.getFile(app.getFilename());
		Log.trace(new StringBuffer("preparing EAR file ").append(earFile).toString());
		monitor = ProgressUtil.getSubMonitorFor(monitor, 6);
		IStatus status = null;

		if (project != null) {
			// check the status of all EJB modules withing the EAR
			EARNatureRuntime earRuntime = EARNatureRuntime.getRuntime(project);
			Map moduleProjects = earRuntime.getModuleProjects();
			for (Iterator i = moduleProjects.entrySet().iterator(); i.hasNext();) {
				Map.Entry moduleEntry = (Map.Entry) i.next();
				J2EENature nature = (J2EENature)moduleEntry.getValue();
				if (nature instanceof EJBNatureRuntime) {
					EJBNatureRuntime ejbNature = (EJBNatureRuntime) nature;
					// A single EJB module with no enterprise beans stops the whole EAR. The
					// message names that module's EJB client JAR project.
					if (ejbNature.getEJBJar().getEnterpriseBeans().isEmpty()) {
						// do not deploy EJB modules that have no beans
						monitor.done();
						Log.trace(new StringBuffer("ejb does not contain any modules ").append(project).toString());
						return PublisherUtil.errorStatus
							(Translate.getString("publish.app.failure.empty_ejb", ejbNature.getEJBClientJARProject().getName()), null, folder);
					}
				}
			}

			// check the compatibility of the WLS server and the WLS project
			if (!isCompatibleWithConfiguration(project)) {
				// do not deploy resources that are not compatible with the 
				//   WebLogicConfiguration
				monitor.done();
				Log.trace(new StringBuffer("configuration is not compatible with project ").append(project).toString());
				return PublisherUtil.warningStatus(Translate.getString("publish.app.failure.incompatible_wls", project.getName()), null, folder);
			}

			// remove the old application EAR
			if (earFile.exists()) {
				try {
					// The force flag deletes the EAR even when the workspace is out of sync with
					// the file system.
					earFile.delete(true, null);
				} catch (CoreException ce) {
					monitor.done();
					Log.trace(new StringBuffer("failed to delete old EAR file ").append(earFile).toString());
					return PublisherUtil.errorStatus(Translate.getString("clean.app.failure"), ce);
				}
			}

			// publish the project archive to the server
			try {
				// The EJB archive folder given as source-jar-location is the same folder that
				// prepareUtcApplication later scans for .jar files to put in the UTC WAR.
				IPath ejbJarPath = config.getEjbArchiveFolder().getLocation();
				IPublishOperation op = PublishOperationFactory.getEarOperation();
				// getWeblogicVersionString returns null for configuration versions other than 61,
				// 70 and 81, and that null is what the operation then receives.
				op.setProperty("weblogic-version", getWeblogicVersionString());
				op.setProperty("generate-deploy-code", String.valueOf(true));
				op.setProperty("incremental-build", String.valueOf(true));
				op.setProperty("source-jar-location", ejbJarPath.toOSString());
				op.setProgressMonitor(monitor);
				// The EAR is written to a file-system location rather than through the workspace,
				// which is why doAfterPublish refreshes the data folder.
				status = op.publish(project, earFile.getLocation());
				// change status message
				if (status.isOK()) {
					// On success the operation's own message is replaced by the standard success
					// text; non-OK statuses pass through unchanged.
					status = PublisherUtil.okStatus(Translate.getString("publish.app.success"));
				}
			} catch (Exception e) {
				// Any exception, including runtime ones, becomes an error status for this resource
				// instead of ending the whole publish.
				Log.trace("Unable to publish EAR.", e);
				status = PublisherUtil.errorStatus(Translate.getString("publish.app.failure"), e);
			}

		} else {
			// this is the case when a project was removed without first being
			//   removed from the server configuration
			Log.trace(new StringBuffer("project is null for application ").append(app.getName()).toString());
			status = PublisherUtil.warningStatus(Translate.getString("publish.app.failure.removed"), null, folder);
		}

		monitor.done();
		return status;
	}

	/**
	 * Rebuilds the UTC EAR and, if EJB JARs exist, rewrites its UTC.war entry.
	 * createUtcApplication writes IBMUTC.ear in the parent of the UTC folder, which is the data
	 * folder, so earFile refers to that file when the module's filename is IBMUTC.ear. Any failure
	 * becomes a warning, not an error.
	 */
	protected IStatus prepareUtcApplication(WeblogicApplicationModule utc, IProgressMonitor monitor) {
		IFolder configFolder = getResourceLocation();
		IFolder utcFolder = getUtcResourceLocation();
		IFolder ejbFolder = config.getEjbArchiveFolder();
		// the UTC application EAR
		IFile earFile = configFolder.getFile(utc.getFilename());
		monitor = ProgressUtil.getSubMonitorFor(monitor, 8);
		try {
			// create the UTC Application
			createUtcApplication(utcFolder, monitor);

			// determine the archives that need to be placed in the WAR file
			ejbFolder.refreshLocal(IResource.DEPTH_ONE, null);
			// The one-level refresh picks up JARs written to disk by earlier EAR publishes; the
			// filter keeps names ending in ".jar" regardless of case.
			List ejbArchives = FileUtil.getFiles(ejbFolder, new EjbJarFilenameFilter(), false);

			// update the UTC Application, if necessary
			if (!ejbArchives.isEmpty()) {
				// With no EJB JARs, the EAR built above is left as it is.
				File[] array = new File[ejbArchives.size()];
				for (int i = 0; i < ejbArchives.size(); i++) {
					IFile file = (IFile) ejbArchives.get(i);
					array[i] = file.getLocation().toFile();
				}
				// Only the UTC.war entry is rewritten; UtcWarUpdater.shouldUpdate accepts no other
				// entry.
				JarUpdater updater = new JarUpdater(earFile.getLocation().toFile());

				updater.updateArchive(new JarUpdater.JarUpdaterDelegate[] { 
					new UtcWarUpdater(array) 
				});
			}
			monitor.done();
			return PublisherUtil.okStatus(Translate.getString("publish.utc.success"));
		} catch (Exception e) {
			monitor.done();
			Log.trace("Unable to publish UTC.", e);
			return PublisherUtil.warningStatus(Translate.getString("publish.utc.failure"), e);
		}
	}

	/**
	 * Builds UTC.war first, because the EAR then copies that file in. The EAR holds every file
	 * under META-INF of the UTC EAR path plus UTC.war at its root. Only ensureAllFoldersExist can
	 * throw; any I/O problem is logged, so the caller goes on with whatever file exists.
	 */
	protected void createUtcApplication(IFolder utcFolder, IProgressMonitor monitor) throws CoreException {

		FileUtil.ensureAllFoldersExist(utcFolder, monitor);

		// make a WAR file
		createUtcWebApplication(utcFolder, monitor);

		// combine the WAR and EAR files
		File utcEarFile = new File(utcFolder.getParent().getLocation().toOSString(), "IBMUTC.ear");
		Log.trace(new StringBuffer("creating: ").append(utcEarFile).toString());

		try {
			JarOutputStream jos = new JarOutputStream(new FileOutputStream(utcEarFile));
			try {
				IPath utcEarPath = PublisherUtil.getUtcEarPath();
				File metaInfDir = new File(utcEarPath.append("META-INF").toOSString());
				Log.trace(new StringBuffer("adding: ").append(metaInfDir).toString());
				File[] files = FileUtil.getFiles(metaInfDir);
				// Entry names drop the base path and one separator. For example, with base
				// "/x/utc" (6 characters, so 7 is dropped), "/x/utc/META-INF/application.xml"
				// becomes "META-INF/application.xml".
				int utcEarPathLength = utcEarPath.toOSString().length() + 1;

				// add META-INF files
				for (int i = 0; i < files.length; i++) {
					File file = files[i];
					FileInputStream fis = new FileInputStream(file);
					try {
						String path = file.getPath().substring(utcEarPathLength);
						// use JAR path separators
						path = path.replace('\\', '/');
						JarEntry entry = new JarEntry(path);
						jos.putNextEntry(entry);
						FileUtil.writeStreamToStream(fis, jos);
					} finally {
						FileUtil.safeClose(fis);
						// Each entry is closed even when copying fails; the input stream is opened
						// before the try block, so a file that cannot be opened skips this.
						jos.closeEntry();
					}
				}

				// add the UTC.war file
				IFile utcWarFile = utcFolder.getFile("UTC.war");
				Log.trace(new StringBuffer("adding: ").append(utcWarFile).toString());
				// Reads the WAR that createUtcWebApplication just wrote into the UTC folder's
				// file-system location.
				FileInputStream fis = new FileInputStream(utcWarFile.getLocation().toOSString());
				try {
					JarEntry entry = new JarEntry("UTC.war");
					jos.putNextEntry(entry);
					FileUtil.writeStreamToStream(fis, jos);
				} finally {
					FileUtil.safeClose(fis);
					jos.closeEntry();
				}
			} catch (Exception e) {
				Log.trace("Unable to update archive.", e);
				// After any failure inside the archive, a "stub" entry is still added before the
				// stream is closed.
				jos.putNextEntry(new JarEntry("stub"));
			} finally {
				FileUtil.safeClose(jos);
			}
		} catch (FileNotFoundException e) {
			Log.trace(e);
		} catch (IOException e) {
			Log.trace(e);
		}
	}

	/**
	 * Packs every file under the UTC WAR path into UTC.war inside the UTC folder. Errors are only
	 * logged, so createUtcApplication continues even if the WAR is missing or incomplete.
	 */
	protected void createUtcWebApplication(IFolder utcFolder, IProgressMonitor monitor) {
		File utcWarFile = new File(utcFolder.getLocation().toOSString(), "UTC.war");
		Log.trace(new StringBuffer("creating: ").append(utcWarFile).toString());
		try {
			JarOutputStream jos = new JarOutputStream(new FileOutputStream(utcWarFile));
			try {
				// add all of the files under the directory
				File utcWarDir = new File(PublisherUtil.getUtcWarPath().toOSString());
				Log.trace(new StringBuffer("adding: ").append(utcWarDir).toString());
				File[] files = FileUtil.getFiles(utcWarDir);
				// Entry names drop the directory plus one separator. For example, a directory
				// "/w/war" gives 7, and "/w/war/WEB-INF/web.xml" becomes "WEB-INF/web.xml".
				int utcWarPathLength = utcWarDir.getPath().length() + 1;

				for (int i = 0; i < files.length; i++) {
					File file = files[i];
					FileInputStream fis = new FileInputStream(file);
					try {
						String path = file.getPath().substring(utcWarPathLength);
						// use JAR path separators
						path = path.replace('\\', '/');
						JarEntry entry = new JarEntry(path);
						jos.putNextEntry(entry);
						FileUtil.writeStreamToStream(fis, jos);
					} finally {
						FileUtil.safeClose(fis);
						jos.closeEntry();
					}
				}
			} catch (Exception e) {
				Log.trace("Unable to update archive.", e);
				jos.putNextEntry(new JarEntry("stub"));
			} finally {
				FileUtil.safeClose(jos);
			}
		} catch (FileNotFoundException e) {
			Log.trace(e);
		} catch (IOException e) {
			Log.trace(e);
		}
	}

	/**
	 * Maps configuration version 61, 70 or 81 to "wls61", "wls70" or "wls81"; every other version
	 * gives null.
	 */
	protected String getWeblogicVersionString() {
		// used to get the runtime to use the correct deployer
		if (config.getVersion() == 61)
			return "wls61";
		if (config.getVersion() == 70)
			return "wls70";
		if (config.getVersion() == 81)
			return "wls81";
		return null;
	}

	protected String[] getCompatibleVersionStrings() {
		ArrayList versions = new ArrayList();
		if (config.getVersion() == 61)
			versions.add("wls61");
		else if (config.getVersion() == 70)
			versions.add("wls70");
		else if (config.getVersion() == 81)
			versions.add("wls81");
		// The array holds one version string for versions 61, 70 and 81, and is empty for any
		// other version.
		String[] retval = new String[versions.size()];
		versions.toArray(retval);
		return retval;
	}

	/**
	 * A project is compatible only when its runtime target's type id equals the id for the
	 * configuration's version. Every other configuration version gives false.
	 */
	protected boolean isCompatibleWithConfiguration(IProject project) {
		boolean compatible = false;
		IProjectProperties properties = ServerCore.getProjectProperties(project);
		IRuntime runtime = properties.getRuntimeTarget();
		String runtimeTypeId = runtime.getRuntimeType().getId();
		if (config.getVersion() == 61)
			compatible = "com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId);
		else if (config.getVersion() == 70)
			compatible = "com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId);
		else if (config.getVersion() == 81)
			compatible = "com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId);
		return compatible;
	}

	/**
	 * Collects every file in the application project and its directly referenced projects,
	 * searching folders recursively; projects referenced only indirectly are not searched. A
	 * failure to read references or members is logged, and that part contributes no files. A file
	 * reached through two references is listed twice.
	 */
	protected IResource[] getWorkspaceResources(IProject applicationProject) {
		ArrayList workspaceResources = new ArrayList();
		// get all server projects
		ArrayList projects = new ArrayList();
		projects.add(applicationProject);
		try {
			projects.addAll(Arrays.asList(applicationProject.getReferencedProjects()));
		} catch (CoreException ce) {
			Log.trace(ce);
		}
		for (Iterator i = projects.iterator(); i.hasNext();) {
			IProject project = (IProject) i.next();
			IResource[] resources = new IResource[0];
			try {
				resources = project.members();
			} catch (CoreException ce) {
				Log.trace(ce);
			}
			for (int j = 0; j < resources.length; j++) {
				IResource resource = resources[j];
				if (resource instanceof IContainer) {
					workspaceResources.addAll(getResources((IContainer) resource));
				} else if (resource instanceof IFile) {
					workspaceResources.add(resource);
				}
			}
		}
		IResource[] results = new IResource[workspaceResources.size()];
		workspaceResources.toArray(results);
		return results;
	}

	protected Collection getResources(IContainer container) {
		// get all files below the container
		ArrayList results = new ArrayList();
		// Starts empty so that a container whose members cannot be read adds no files.
		IResource[] resources = new IResource[0];
		try {
			resources = container.members();
		} catch (CoreException ce) {
			Log.trace(ce);
		}
		for (int j = 0; j < resources.length; j++) {
			IResource resource = resources[j];
			if (resource instanceof IContainer) {
				results.addAll(getResources((IContainer) resource));
			} else if (resource instanceof IFile) {
				results.add(resource);
			}
		}

		return results;
	}

	/**
	 * A null data folder is not cached, so the configuration is asked again on the next call.
	 */
	protected IFolder getResourceLocation() {
		if (resourceLocation == null) {
			resourceLocation = config.getDataFolder();
		}
		return resourceLocation;
	}

	protected IFolder getUtcResourceLocation() {
		if (utcResourceLocation == null) {
			// Derived from the cached data folder, so both folders come from the same
			// configuration lookup.
			utcResourceLocation = getResourceLocation();
			if (utcResourceLocation != null) {
				utcResourceLocation = utcResourceLocation.getFolder("IBMUTC");
			}
		}
		return utcResourceLocation;
	}

	/**
	 * Delegate for the outer EAR update. For the UTC.war entry it copies the WAR to a temporary
	 * file and adds each EJB JAR under WEB-INF/lib. It also regenerates jndi.properties there,
	 * then writes the patched WAR back under the same entry name.
	 */
	protected static final class UtcWarUpdater implements JarUpdater.JarUpdaterDelegate {
		private File[] ejbJarFiles;

		/**
		 * Create a new UtcWarUpdater delegate.
		 * 
		 * @param ejbJarFiles An array of JAR files
		 */
		public UtcWarUpdater(File[] ejbJarFiles) {
			this.ejbJarFiles = ejbJarFiles;
		}

		/**
		 * @see com.ibm.etools.weblogic.common.util.JarUpdater.JarUpdaterDelegate#shouldUpdate(JarEntry)
		 */
		public boolean shouldUpdate(JarEntry entry) {
			// update this entry if this is the UTC.war file
			return "UTC.war".equals(entry.getName());
		}

		/**
		 * Update the JAR entry.
		 */
		public void update(JarFile jar, JarOutputStream jos, JarEntry entry) throws IOException {
			File patchedFile = null;
			InputStream patchedStream = null;
			try {
				// copy the file to a temporary file
				InputStream is = jar.getInputStream(entry);
				// The nested WAR has to be patched as its own file, since JarUpdater works on
				// files rather than on entries of another archive.
				patchedFile = FileUtil.writeStreamToFile(is, "UTC.war", null);

				JarUpdater updater = new JarUpdater(patchedFile);
				String[] ejbJarPaths = new String[ejbJarFiles.length];
				for (int i = 0; i < ejbJarFiles.length; i++) {
					IPath path = new Path(ejbJarFiles[i].getAbsolutePath());
					// Only the last path segment is kept; for example, "/data/ejb/Bank.jar"
					// becomes "WEB-INF/lib/Bank.jar". Two JARs with the same file name map to the
					// same entry path.
					ejbJarPaths[i] = new StringBuffer("WEB-INF/lib/").append(path.lastSegment()).toString();
				}

				// update the web application
				updater.updateArchive(ejbJarPaths, ejbJarFiles, new JarUpdater.JarUpdaterDelegate[] {
					new JndiPropertiesUpdater()
				});

				// The patched file is read only after updateArchive has finished rewriting it.
				patchedStream = new FileInputStream(patchedFile);
				JarEntry newEntry = new JarEntry(entry.getName());
				jos.putNextEntry(newEntry);
				FileUtil.writeStreamToStream(patchedStream, jos);
				jos.closeEntry();
			} catch (IOException e) {
				Log.trace("Unable to update JAR.", e);
				// Rethrown so the outer update fails and prepareUtcApplication turns it into a
				// warning.
				throw e;
			} finally {
				FileUtil.safeClose(patchedStream);
				// The temporary WAR is deleted whether patching succeeded or not.
				FileUtil.safeDelete(patchedFile);
			}
		}
	}

	/**
	 * Replaces the content of WEB-INF/jndi.properties with the initial context factory and
	 * provider URL constants; the entry's old content is never read.
	 */
	protected static final class JndiPropertiesUpdater implements JarUpdater.JarUpdaterDelegate {
		/**
		 * @see com.ibm.etools.weblogic.common.util.JarUpdater.JarUpdaterDelegate#shouldUpdate(JarEntry)
		 */
		public boolean shouldUpdate(JarEntry entry) {
			// update this entry if this is the jndi.properties file
			return JNDI_PROPERTIES_FILENAME.equals(entry.getName());
		}

		/**
		 * Update the JAR entry.
		 */
		public void update(JarFile jar, JarOutputStream jos, JarEntry entry) throws IOException {
			try {
				// create the properties
				Properties props = new Properties();
				props.put(INITIAL_CONTEXT_FACTORY_KEY, INITIAL_CONTEXT_FACTORY_VALUE);
				props.put(PROVIDER_URL_KEY, PROVIDER_URL_VALUE);

				JarEntry newEntry = new JarEntry(entry.getName());
				jos.putNextEntry(newEntry);
				// Properties.store leaves the stream open, which is required here because jos
				// still has to close this entry and write later ones.
				props.store(jos, null);
				jos.closeEntry();
			} catch (IOException e) {
				Log.trace("Unable to update JAR.", e);
				throw e;
			}
		}
	}

	protected static final class EjbJarFilenameFilter implements FilenameFilter {
		/**
		 * @see FilenameFilter#accept(File, String)
		 */
		public boolean accept(File dir, String name) {
			// Accepts names such as "Bank.JAR" because the check ignores case; the directory is
			// not used.
			return name.toLowerCase().endsWith(".jar");
		}
	}
}
