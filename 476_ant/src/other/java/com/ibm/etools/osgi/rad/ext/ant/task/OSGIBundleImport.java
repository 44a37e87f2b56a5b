/*
 * Ant task that imports a bundle archive file into a new workspace project through
 * BundleImportCommand. execute opens the archive and runs validateAttributes, which checks the
 * file, the project name, the content path and the optional target runtime, and resolves that
 * runtime into targetRuntimeObject. It then configures and runs the command. Afterwards it closes
 * any opened archive and waits for target-definition loading jobs. validateProject and
 * getArchiveDoesNotExistMessage are overridable hooks for the checks and the message.
 */
package com.ibm.etools.osgi.rad.ext.ant.task;

import com.ibm.etools.aries.internal.core.datatransfer.DataTransferUtils;
import com.ibm.etools.aries.internal.core.datatransfer.commands.BundleImportCommand;
import com.ibm.etools.osgi.rad.ext.ant.messages.Messages;

import java.io.File;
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

/**
 * Imports a bundle to the workspace
 */
public class OSGIBundleImport extends Task {
	/**
	 * Sentinel meaning no target runtime. It is compared with equals, so a build file that passes
	 * the text <None> behaves the same as one that leaves the attribute unset.
	 */
	protected static String noneTargetRuntime = "<None>"; //$NON-NLS-1$
	protected String archivePath;
	protected String projectName;
	/**
	 * Default content folder name; validateAttributes rejects any value that is blank after
	 * trimming.
	 */
	protected String contentPath = "BundleContent"; //$NON-NLS-1$
	protected String targetRuntime = noneTargetRuntime;
	/**
	 * Set only by validateAttributes, when a runtime's localized name matches targetRuntime; it
	 * stays null for the sentinel.
	 */
	protected IRuntime targetRuntimeObject; 
	
	
	/**
	 * Sets the archive path
	 * 
	 * @param bundleToImport
	 */
	public void setArchivePath(String bundleToImport) {
		archivePath = bundleToImport;
	}
	
	/**
	 * Sets the project name
	 * 
	 * @param projectName
	 */
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	
	/**
	 * Sets the runtime
	 * 
	 * @param targetRuntime
	 */
	public void setTargetRuntime(String targetRuntime) {
		this.targetRuntime = targetRuntime;
	}
	
	/**
	 * Sets the content path
	 * 
	 * @param path
	 */
	public void setContentPath(String path) {
		contentPath = path;
	}
	/**
	 * Runs the import process
	 * @throws BuildException
	 */
	public void execute() throws BuildException
	{
		IProgressMonitor mon = OSGIMonitorHelper.getProgressMonitor(this);
		
		IArchive archive = null;
		try
		{
			IPath bundlePathObject = new Path(archivePath);
			archive = ((IArchiveFactory) JavaEEArchiveUtilities.INSTANCE).openArchive(bundlePathObject);
				
			// Must run before the command is built, because it fills targetRuntimeObject, which
			// the branch below reads.
			validateAttributes(); 
						
			IProject intoProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			BundleImportCommand command = new BundleImportCommand(intoProject, archive);
		
			command.setContentPath(contentPath);
			
			// With a resolved runtime the command gets the IRuntime; otherwise it gets the
			// sentinel string.
			if (targetRuntimeObject != null)
				command.setTargetRuntime(targetRuntimeObject);
			else
				command.setTargetRuntime(noneTargetRuntime);
			
		
			command.run(mon);
						
		} catch(Exception e) {
			throw new BuildException(e.toString());
		} finally {
			if (archive != null)
				((IArchiveFactory) JavaEEArchiveUtilities.INSTANCE).closeArchive(archive);
			
			
			IJobManager jobMan = Job.getJobManager();
			// join blocks until every job in the LoadTargetDefinitionJob family finishes or the
			// monitor is cancelled. An exception thrown here replaces any BuildException already
			// propagating from the try block.
			try {
				//if we fetched the target platform, we must wait for it to finish 
				jobMan.join("LoadTargetDefinitionJob", mon);
			} catch (OperationCanceledException e) {
				throw new BuildException(e.toString());
			} catch (InterruptedException e) {
				throw new BuildException(e.toString());
			}
		}
	}
	
	/**
	 * Validates the parameters
	 * 
	 * @throws BuildException
	 */
	protected void validateAttributes() throws BuildException
	{
		IPath bundlePathObject = new Path(archivePath);
		File file = new File(bundlePathObject.toOSString());
		
		if (file.exists() == false)
		{
			throw new BuildException(getArchiveDoesNotExistMessage());
		}
		
		validateProject();
		
		// A value made only of spaces fails here, while a non-blank value reaches the command
		// untrimmed.
		if (contentPath.trim().equals("")) //$NON-NLS-1$
			throw new BuildException(Messages.CONTENT_PATH_CANNOT_BE_AN_EMPTY_STRING);
		
		if (targetRuntime.equals(noneTargetRuntime) == false)
		{
			// Runtimes are looked up by the default version of the osgi.bundle facet. The loop
			// does not stop at a match, so if several runtimes share the requested localized name,
			// the last one returned wins.
			Set<IProjectFacetVersion> facets = new HashSet<IProjectFacetVersion>();
			facets.add(ProjectFacetsManager.getProjectFacet("osgi.bundle").getDefaultVersion()); //$NON-NLS-1$
			RuntimeManager.getRuntimes(facets);
			Iterator<IRuntime> it = RuntimeManager.getRuntimes(facets).iterator();
			while (it.hasNext())
			{
				IRuntime runtime = (IRuntime)it.next();
				if (runtime.getLocalizedName().equals(targetRuntime))
					targetRuntimeObject = runtime;
			}
			if (targetRuntimeObject == null)
				throw new BuildException(Messages.bind(Messages.TARGET_RUNTIME_CANNOT_BE_FOUND, targetRuntime));
		} 
		
	}
	
	/**
	 * Validates the project name
	 * 
	 * @throws BuildException
	 */
	protected void validateProject() throws BuildException
	{
		// The name is checked against the workspace's project-name rules first, so a malformed
		// name is reported before the existence lookup.
		if (ResourcesPlugin.getWorkspace().validateName(projectName, IResource.PROJECT).isOK() == false)
		{
			throw new BuildException(
					Messages.bind(Messages.INVALID_PROJECT_NAME, projectName));
		}
									
		IProject theProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		// Import only targets a new project, so one that checkExists reports as present fails the
		// build.
		if (DataTransferUtils.checkExists(theProject))
		{
			throw new BuildException(
					Messages.bind(Messages.PROJECT_ALREADY_EXISTS_IN_THE_WORKSPACE, projectName));			
		}		
	}
	
	

	/**
	 * Returns a message that indicates that the archive does not exist
	 * 
	 * @return A message that indicates that the archive does not exist
	 */
	protected String getArchiveDoesNotExistMessage() {
		return Messages.bind(Messages.BUNDLE_DOES_NOT_EXIST, archivePath);
	}
}
