/*
 * Imports one bundle archive into the workspace as a new project. execute opens the archive at
 * archivePath and runs validateAttributes, which checks that the file exists, that the project
 * name is valid and unused, and that contentPath is not blank, then resolves the runtime into
 * targetRuntimeObject. BundleImportCommand then runs with the Ant progress monitor, using the
 * content path and either the resolved runtime or the none constant. Afterwards any opened archive
 * is closed and the task waits for jobs of the LoadTargetDefinitionJob family.
 */
package com.ibm.etools.osgi.rad.ext.ant.task;

import com.ibm.etools.aries.internal.core.datatransfer.DataTransferUtils;
import com.ibm.etools.aries.internal.core.datatransfer.commands.BundleImportCommand;
import com.ibm.etools.osgi.rad.ext.ant.messages.Messages;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jst.j2ee.internal.archive.JavaEEArchiveUtilities;
import org.eclipse.jst.jee.archive.IArchive;
import org.eclipse.jst.jee.archive.IArchiveFactory;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.internal.facets.FacetUtil;

/**
 * Ant task that calls the BundleImportCommand for the corresponding wizard to import an 
 * bundle project into the workspace as new Eclipse project.
 */
public class OSGIBundleImport extends Task {
	
	/**
	 * Constant for none target runtime
	 */
	protected static String noneTargetRuntime = "<None>";
	protected String archivePath;
	protected String projectName;
	/**
	 * Content folder name handed to the import command; validation rejects it when it is empty
	 * after trimming.
	 */
	protected String contentPath = "BundleContent";
	/**
	 * Localized runtime name; the default "<None>" means no lookup by name.
	 */
	protected String targetRuntime = noneTargetRuntime;
	protected String runtimeId = null;
	
	/**
	 * Filled by validateAttributes from runtimeId or from the runtime name; null means the command
	 * is given the none constant.
	 */
	protected IRuntime targetRuntimeObject;
	
	/**
	 * @param bundleToImport
	 */
	public void setArchivePath(String bundleToImport) {
		this.archivePath=bundleToImport;
	}

	/**
	 * @param projectName
	 */
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	
	/**
	 * @param targetRuntime
	 */
	public void setTargetRuntime(String targetRuntime){
		this.targetRuntime = targetRuntime;
	}
	
	/**
	 * @param theRuntimeId
	 */
	public void setTargetRuntimeId(String theRuntimeId) {
		runtimeId = theRuntimeId;
	}
	
	/**
	 * @param path
	 */
	public void setContentPath(String path){
		contentPath = path;
	}
	
	/**
	 * Ant method to invoke when propagating the build file.
	 * @throws BuildException
	 */
	@Override
	public void execute() throws BuildException {
		
		IProgressMonitor mon = OSGIMonitorHelper.getProgressMonitor(this);
		
		IArchive archive = null;
		try{
			IPath bundlePathObject = new Path(archivePath);
			archive = ((IArchiveFactory) JavaEEArchiveUtilities.INSTANCE).openArchive(bundlePathObject);
			// Unlike the application import, validation reads nothing from the opened archive,
			// only the file path and attributes.
			validateAttributes();
			
			IProject intoProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			BundleImportCommand command = new BundleImportCommand(intoProject, archive);
			command.setContentPath(contentPath);
			if (targetRuntimeObject != null) {
				command.setTargetRuntime(targetRuntimeObject);
			} else {
				command.setTargetRuntime(noneTargetRuntime);
			}
			command.run(mon);
		}catch(Exception e){
			// Any exception, validation failures included, becomes a new BuildException that
			// carries only its toString() text.
			throw new BuildException(e.toString());
		}finally{
			if (archive != null) {
				((IArchiveFactory) JavaEEArchiveUtilities.INSTANCE).closeArchive(archive);
			}
			IJobManager jobMan = Job.getJobManager();
			try{
				// Waits until no job of this family is running or waiting; an exception thrown
				// here replaces any exception from the try block.
				jobMan.join("LoadTargetDefinitionJob", mon); //$NON-NLS-1$
			}catch(OperationCanceledException e) {
				throw new BuildException(e.toString());
			} catch (InterruptedException e) {
				throw new BuildException(e.toString());
			}
		}

	}
	
	/**
	 * @throws BuildException
	 */
	protected void validateAttributes() throws BuildException{
		IPath bundlePathObject = new Path(archivePath);
		File file = new File(bundlePathObject.toOSString());
		if(! file.exists()){
			throw new BuildException(getArchiveDoesNotExistMessage());
		}
		validateProject();
		if(contentPath.trim().equals("")){ //$NON-NLS-1$
			throw new BuildException(Messages.CONTENT_PATH_CANNOT_BE_AN_EMPTY_STRING);
		}
		// An id takes precedence: the server runtime it names must exist and is converted to the
		// facet runtime type the command takes.
		if (runtimeId != null) {
			org.eclipse.wst.server.core.IRuntime runtime = ServerCore.findRuntime(runtimeId);
			if (runtime == null) {
				throw new BuildException(Messages.bind(Messages.OSGIBundleImport_4, runtimeId));
			}
			targetRuntimeObject = FacetUtil.getRuntime(runtime);
		}
		if(! targetRuntime.equals(noneTargetRuntime)){
			// The name is used only when the id gave no runtime, so with both attributes set and
			// the id resolving, the name is ignored.
			if (targetRuntimeObject == null) {
				Set<IProjectFacetVersion> facets = new HashSet<IProjectFacetVersion>();
				facets.add(ProjectFacetsManager.getProjectFacet("osgi.bundle").getDefaultVersion()); //$NON-NLS-1$
				RuntimeManager.getRuntimes(facets);
				Collection<IRuntime> osgiRuntimes = RuntimeManager.getRuntimes(facets);
				Iterator<IRuntime> it = osgiRuntimes.iterator();
				while(it.hasNext()){
					IRuntime runtime = it.next();
					// Without a break, the last runtime with this localized name is kept.
					if(runtime.getLocalizedName().equals(targetRuntime)){
						targetRuntimeObject = runtime;
					}
				}
				if(targetRuntimeObject == null){
					throw new BuildException(Messages.bind(Messages.TARGET_RUNTIME_CANNOT_BE_FOUND,targetRuntime));
				}
			}
		}
	}
	
	/**
	 * @throws BuildException
	 */
	protected void validateProject() throws BuildException{
		if(! ResourcesPlugin.getWorkspace().validateName(projectName, IResource.PROJECT).isOK()){
			throw new BuildException(Messages.bind(Messages.INVALID_PROJECT_NAME, projectName));
		}
		IProject theProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		// An existing project with this name stops the build, since the command creates a new one.
		if(DataTransferUtils.checkExists(theProject)){
			throw new BuildException(Messages.bind(Messages.PROJECT_ALREADY_EXISTS_IN_THE_WORKSPACE, projectName));
		}
	}


	protected String getArchiveDoesNotExistMessage() {
		return Messages.bind(Messages.BUNDLE_DOES_NOT_EXIST, archivePath);
	}

}
