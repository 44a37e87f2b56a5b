/*
 * Publishes an enterprise application into WebLogic split development directories under the
 * configuration's resource folder, and does the same for a test client application copied from a
 * fixed location. doPublish uses the application module's deploy state to choose between preparing
 * the application and returning a status without work. It records the project in the inherited
 * deployedProjects unless the application is being undeployed, and it pairs an OK status with a
 * waiting message while the server is not started. prepareApplication validates the project,
 * recreates its src and build folders, then runs a split-dir publish operation.
 * prepareUtcApplication builds the same layout by hand, and every early return calls
 * monitor.done() first.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.weblogic.common.util.FileUtil;
import com.ibm.etools.weblogic.server.archive.IPublishOperation;
import com.ibm.etools.weblogic.server.archive.PublishOperationFactory;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.wtp.j2ee.servers.EnterpriseApplicationDeployable;
import com.ibm.wtp.server.core.IServerPreferences;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.util.ProgressUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;

/**
 * Uses the inherited server, config and deployedProjects fields and the inherited helpers
 * getResourceLocation, getWorkspaceResources, isCompatibleWithConfiguration and
 * getWeblogicVersionString.
 */
public class WeblogicSplitDirConfigurationPublisher extends WeblogicConfigurationPublisher {
public WeblogicSplitDirConfigurationPublisher(WeblogicServer server, WeblogicConfiguration config) {
	super(server, config);
}

/**
 * Expects the resource's module to be an EnterpriseApplicationDeployable; any other module type
 * fails the cast with a ClassCastException before any work is done.
 */
protected IStatus doPublish(WeblogicPublishableResource pr, IProgressMonitor monitor) {
	IStatus status = null;
		
	WeblogicApplicationModule app = pr.getApplicationModule();
	EnterpriseApplicationDeployable deployable = (EnterpriseApplicationDeployable) pr.getModule();
	IProject project = deployable.getProject();
	Log.trace("Application: " + app.getName());

	// Takes one unit of the caller's progress and splits it into three ticks, so the caller's
	// total stays the same whichever branch runs below.
	monitor = ProgressUtil.getSubMonitorFor(monitor, 1);
	monitor.beginTask("publishing " + app.getName(), 3);
	// Only an already deployed application is re-examined here; an application in any other state
	// keeps the state it came in with.
	if (app.isDeployed()) {
			IServerPreferences prefs = ServerCore.getServerPreferences();
			// Only use timestamps if using default publish method
			if (prefs.getPublishManager().equals(prefs.getDefaultPublishManager())) {
				// The timestamp check runs only when the chosen publish manager equals the default
				// one, and the else branch forces a redeploy.
				Log.trace("checking if application needs to be redeployed");
				// check if need to redeploy
				IResource[] workspaceResources = getWorkspaceResources(project);		
				// Stops at the first resource that qualifies, since one changed resource is enough
				// to mark the whole application for redeploy.
				for (int i=0;i<workspaceResources.length;i++) {
					IResource resource = workspaceResources[i];	
					// With the remote timestamp held at zero, any resource whose modification
					// stamp is above zero sets the needs-redeploy state.
					long remoteResourceTimestamp = 0;
				
					if (resource.getModificationStamp() > remoteResourceTimestamp) {			
						app.setDeployState("needs-redeploy");
						break;
					}
				}
			} else {
				// must redeploy if not using timestamps
				app.setDeployState("needs-redeploy");	
			}
	}
	monitor.worked(1);

	// Deploy and redeploy are tested before undeploy and plain deployed, so an application marked
	// for redeploy by the loop above goes to prepareApplication.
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
	
	// An undeploy leaves the project out of deployedProjects, while every other outcome, errors
	// included, adds it.
	if (!app.needsUndeploy()) {
		deployedProjects.add(project);
	}
	
	// When the server is not started, an OK result becomes a dual status that keeps the original
	// message and adds the waiting text; non-OK statuses pass through unchanged.
	if (status.isOK() && !server.isStarted()) {
		status = PublisherUtil.okDualStatus(
			status.getMessage(),
			Translate.getString("waiting")
		);
	}
	
	monitor.done();
	return status;
}
/**
 * Returns an error for an empty EJB module or a failed folder step, a warning for an incompatible
 * or removed project, and otherwise the publish operation's outcome, with its progress split over
 * six units.
 */
protected IStatus prepareApplication(WeblogicApplicationModule app, IProject project, IProgressMonitor monitor) {
	IFolder folder = getResourceLocation();	
	Log.trace("preparing split development dirs in " + folder);
	monitor = ProgressUtil.getSubMonitorFor(monitor, 6);

	IStatus status = null;

	if (project != null) {		
		
		EARNatureRuntime earRuntime = EARNatureRuntime.getRuntime(project);
		Map moduleProjects = earRuntime.getModuleProjects();
		Set moduleEntries = moduleProjects.entrySet();
		Iterator i = moduleEntries.iterator();
		// The first EJB module with no enterprise beans aborts the publish, and the error names
		// that module's client JAR project.
		while (i.hasNext()) {
			Map.Entry moduleEntry = (Map.Entry) i.next();
			J2EENature nature = (J2EENature) moduleEntry.getValue();
			if (nature instanceof EJBNatureRuntime) {
				EJBNatureRuntime ejbNature = (EJBNatureRuntime) nature;
				if (ejbNature.getEJBJar().getEnterpriseBeans().isEmpty()) {
					monitor.done();
					Log.trace("ejb does not contain any modules " + project);  // $NON-NLS-1$
					return PublisherUtil.errorStatus(
						Translate.getString("publish.app.failure.empty_ejb", ejbNature.getEJBClientJARProject().getName()),
						null,
						folder
					);
				}
			}
		}
		
		// Incompatibility is reported as a warning rather than an error, and no folders are
		// touched before this return.
		if (!isCompatibleWithConfiguration(project)) {
			monitor.done();
			Log.trace("configuration is not compatible with project " + project);  // $NON-NLS-1$
			return PublisherUtil.warningStatus(
				Translate.getString("publish.app.failure.incompatible_wls", project.getName()),
				null,
				folder
			);
		}
					
		// clear in preparation for new files
		IFolder srcEarFolder = folder.getFolder("src").getFolder(app.getFilename());
		// Deleting the application's src folder before recreating it keeps files from an earlier
		// publish from surviving into the new layout.
		if (srcEarFolder.exists()) {
			try {
				srcEarFolder.delete(true, monitor);
			} catch(CoreException ce) {
				monitor.done();
				Log.trace("failed to delete old src dir " + srcEarFolder);
				return PublisherUtil.errorStatus(Translate.getString("clean.app.failure"), ce);
			}
		}
		
		// create empty src folder
		try {
			FileUtil.ensureAllFoldersExist(srcEarFolder, monitor);
		} catch(CoreException e) {
			monitor.done();
			Log.major("unable to create split development src directory", e);
			return PublisherUtil.errorStatus(Translate.getString("publish.app.failure"), e);
		}
		
		// clear in preparation for new files
		IFolder buildEarFolder = folder.getFolder("build").getFolder(app.getFilename());
		// The build folder is cleared and recreated the same way, so both trees start empty before
		// the publish operation fills them.
		if (buildEarFolder.exists()) {
			try {
				buildEarFolder.delete(true, monitor);
			} catch(CoreException ce) {
				monitor.done();
				Log.trace("failed to delete old build dir " + buildEarFolder);
				return PublisherUtil.errorStatus(Translate.getString("clean.app.failure"), ce);
			}
		}
		
		// create empty build folder
		try {
			FileUtil.ensureAllFoldersExist(buildEarFolder, monitor);
		} catch(CoreException e) {
			monitor.done();
			Log.major("unable to create split development build directory", e);
			return PublisherUtil.errorStatus(Translate.getString("publish.app.failure"), e);
		}

		try {
			IPath ejbJarPath = config.getEjbArchiveFolder().getLocation();
			
			// The operation receives the WebLogic version, the EJB archive folder location as an
			// OS path, and flags to generate deploy code and build incrementally.
			IPublishOperation op = PublishOperationFactory.getSplitDirOperation();
			op.setProperty("weblogic-version", getWeblogicVersionString());
			op.setProperty("generate-deploy-code", String.valueOf(true));
			op.setProperty("incremental-build", String.valueOf(true));
			op.setProperty("source-jar-location", ejbJarPath.toOSString());
			op.setProgressMonitor(monitor);
			// Publishes into the resource folder's full workspace path, the parent of the src and
			// build folders prepared above.
			status = op.publish(project, folder.getFullPath());
			if (!status.isOK()) {
				monitor.done();
				Log.trace(status.getMessage());
				return PublisherUtil.errorStatus(status.getMessage(), null, folder);
			}

			status = PublisherUtil.okStatus(Translate.getString("publish.app.success"));
			// Refreshing the folder to infinite depth makes the workspace see the files the
			// operation wrote.
			folder.refreshLocal(IFolder.DEPTH_INFINITE, monitor);
		} catch(Exception e) {
			Log.trace("Unable to publish application to split development dirs.", e);
			status = PublisherUtil.errorStatus(Translate.getString("publish.app.failure"), e);
		}
	} else {
		// project is null, which means j2ee source has been removed
		Log.trace("project is null for application " + app.getName());
		// A null project yields a warning, and no folders are created or deleted in this case.
		status = PublisherUtil.warningStatus(Translate.getString("publish.app.failure.removed"), null, folder);
	}
	
	monitor.done();
	return status;
}
/**
 * Splits its progress over eight units and returns an error status at the first failed step; a
 * failed EJB archive copy is only logged.
 */
protected IStatus prepareUtcApplication(WeblogicApplicationModule utc, IProgressMonitor monitor) {
	IFolder configFolder = getResourceLocation();
	monitor = ProgressUtil.getSubMonitorFor(monitor, 8);
	
	// copy the UTC application into the src folder and
	// point its jndi.properties at the local server
	IFolder srcFolder = configFolder.getFolder("src");
	try {
		FileUtil.ensureAllFoldersExist(srcFolder, monitor);
	} catch(CoreException e) {
		Log.major("unable to create split development src directory", e);
		monitor.done();
		return PublisherUtil.errorStatus(Translate.getString("publish.utc.failure"), e);
	}
	IFolder srcUtcEarFolder = srcFolder.getFolder("IBMUTC.ear");
	// Any earlier src copy is removed so the copy below starts from an empty target.
	if (srcUtcEarFolder.exists()) {
		try {
			srcUtcEarFolder.delete(true, monitor);
		} catch(CoreException ce) {
			monitor.done();
			Log.trace("failed to delete old UTC src folder");
			return PublisherUtil.errorStatus(Translate.getString("clean.utc.failure"), ce);
		}
	}
	IPath utcEarPath = PublisherUtil.getUtcEarPath();			
	File utcEarDir = new File(utcEarPath.toOSString());
	IPath srcUtcEarPath = srcUtcEarFolder.getLocation();
	File srcUtcEarDir = new File(srcUtcEarPath.toOSString());
	Log.trace("copying UTC application to " + srcUtcEarPath.toOSString());
	try {
		// copyDir writes through java.io, outside the workspace resource tree, which is why
		// srcFolder is refreshed before the move below.
		FileUtil.copyDir(utcEarDir, srcUtcEarDir);
	} catch(IOException e) {
		monitor.done();
		Log.major("unable to copy UTC application ", e);
		return PublisherUtil.errorStatus(Translate.getString("publish.utc.failure"), e);
	}
	IPath srcUtcWarDir = srcUtcEarPath.append("UTC.war");
	File jndiPropertiesFile = srcUtcWarDir.append("WEB-INF/jndi.properties").toFile();
	// The properties file is rewritten only if the copied application contains one; store replaces
	// its whole content with just these two entries.
	if (jndiPropertiesFile.exists()) {
		Properties props = new Properties();
		props.put("java.naming.factory.initial", "weblogic.jndi.WLInitialContextFactory");
		props.put("java.naming.provider.url", "t3://localhost:7001/");
		try {
			FileOutputStream outputStream = new FileOutputStream(jndiPropertiesFile);
			props.store(outputStream, null);
			outputStream.close();
		} catch (IOException e) {
			monitor.done();
			Log.major("unable to update jndi properties ", e);
			return PublisherUtil.errorStatus(Translate.getString("publish.utc.failure"), e);
		}
	}

	monitor.worked(1);
	
	IFolder buildFolder = configFolder.getFolder("build");
	IFolder buildUtcEarFolder = buildFolder.getFolder("IBMUTC.ear");
	// Clearing the old build copy ensures the classes folder can be moved into a fresh location.
	if (buildUtcEarFolder.exists()) {
		try {
			buildUtcEarFolder.delete(true, monitor);
		} catch(CoreException ce) {
			monitor.done();
			Log.trace("failed to delete old UTC build folder");
			return PublisherUtil.errorStatus(Translate.getString("clean.utc.failure"), ce);
		}							
	}

	IPath utcWarWebInfPath = new Path("UTC.war").append("WEB-INF");
	// Creates the nested WEB-INF folder under the build copy of the application, the target for
	// the classes and lib folders.
	IFolder buildUtcWarWebInfFolder = buildUtcEarFolder.getFolder(utcWarWebInfPath);				
	try {
		FileUtil.ensureAllFoldersExist(buildUtcWarWebInfFolder, monitor);
	} catch(CoreException e) {
		monitor.done();
		Log.major("unable to create split development build directory", e);
		return PublisherUtil.errorStatus(Translate.getString("publish.utc.failure"), e);
	}
	// The .beabuild.txt file in the build folder records the src copy's location under the
	// bea.srcdir key.
	String beabuildText = "bea.srcdir=" + srcUtcEarPath.toString();
	IFile beabuildFile = buildFolder.getFolder("IBMUTC.ear").getFile(".beabuild.txt");
	Log.trace("creating .beabuild.txt");
	try {
		// setContents is used for an existing file and create for a new one, both with FORCE.
		if (beabuildFile.exists()) {
			beabuildFile.setContents(new ByteArrayInputStream(beabuildText.getBytes()), IResource.FORCE, monitor);
		} else {
			beabuildFile.create(new ByteArrayInputStream(beabuildText.getBytes()), IResource.FORCE, monitor);
		}
	} catch(CoreException e) {
		monitor.done();
		Log.major("unable to create .beabuild.txt", e);
		return PublisherUtil.errorStatus(Translate.getString("publish.utc.failure"), e);
	}

	Log.trace("moving web java classes to: " + buildUtcWarWebInfFolder.getLocation().toOSString());			
	IFolder srcUtcWarWebInfClassesFolder = srcUtcEarFolder.getFolder(utcWarWebInfPath).getFolder("classes");
	IFolder buildUtcWarWebInfClassesFolder = buildUtcWarWebInfFolder.getFolder("classes");
	try {
		// Without this refresh the workspace would not know about the classes folder copied
		// through java.io, and the move would fail.
		srcFolder.refreshLocal(IFolder.DEPTH_INFINITE, monitor);
		srcUtcWarWebInfClassesFolder.move(buildUtcWarWebInfClassesFolder.getFullPath(), IResource.FORCE, monitor);
	} catch(CoreException e) {
		monitor.done();
		Log.major("unable to move utc java classes", e);
		return PublisherUtil.errorStatus(Translate.getString("publish.utc.failure"), e);
	}
	
	IFolder buildUtcWarWebInfLibFolder = buildUtcWarWebInfFolder.getFolder("lib");
	try {
		FileUtil.ensureAllFoldersExist(buildUtcWarWebInfLibFolder, monitor);
	} catch(CoreException e) {
		monitor.done();
		Log.major("unable to create split development build directory", e);
		return PublisherUtil.errorStatus(Translate.getString("publish.utc.failure"), e);
	}
	IFolder ejbFolder = config.getEjbArchiveFolder();
	IPath libPath = buildUtcWarWebInfLibFolder.getFullPath();			
	Log.trace("copying ejb jar archives to " + libPath.toOSString());

	List ejbArchives;
	try {
		// A failed listing is logged and treated as an empty list, so the test client still
		// publishes without EJB archives.
		ejbArchives = FileUtil.getFiles(ejbFolder, new EjbJarFilenameFilter(), false);
	} catch(CoreException e) {
		Log.minor("unable to find ejb jar archives in " + ejbFolder.toString(), e);
		ejbArchives = Collections.EMPTY_LIST;
	}
	// One unit of the monitor, split into one tick per archive; with no archives the sub-task has
	// zero work.
	IProgressMonitor subMonitor = ProgressUtil.getSubMonitorFor(monitor, 1);
	subMonitor.beginTask("",ejbArchives.size());
	Iterator iter = ejbArchives.iterator();
	while (iter.hasNext()) {
		IFile file = (IFile) iter.next();
		try {
			// Each archive keeps its file name under WEB-INF/lib; a failed copy is logged and the
			// loop continues with the next archive.
			file.copy(libPath.append(file.getName()),IResource.FORCE, subMonitor);
		} catch(CoreException e) {
			Log.minor("unable to copy " + file.toString(), e);
		}
	}
	subMonitor.done();
	
	monitor.done();
	return PublisherUtil.okStatus(Translate.getString("publish.utc.success"));
}

}
