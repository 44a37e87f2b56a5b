/*
 * Imports an application archive and the bundles chosen by nested bundle elements into the
 * workspace as a new project. execute opens and analyzes the archive at archivePath, then
 * validateAttributes checks the file and project name, matches each nested bundle against the
 * archive's bundles into bundleProjectsToInclude, checks contentPath and resolves the runtime into
 * targetRuntimeObject. The matched bundles and runtime go to ApplicationImportCommand, which runs
 * with the Ant progress monitor. Afterwards any opened archive is closed and the task waits for
 * jobs of the LoadTargetDefinitionJob family before returning.
 */
package com.ibm.etools.osgi.rad.ext.ant.task;

import com.ibm.etools.aries.internal.core.datatransfer.DataTransferUtils;
import com.ibm.etools.aries.internal.core.datatransfer.EBAArchive;
import com.ibm.etools.aries.internal.core.datatransfer.commands.ApplicationImportCommand;
import com.ibm.etools.osgi.rad.ext.ant.messages.Messages;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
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
import org.osgi.framework.Version;

/**
 * Ant task that calls the ApplicationImportCommand for the corresponding wizard to import an 
 * Application Bundle Archive (.eba) file and bundle archives (.jar) into the workspace as new 
 * Eclipse projects.
 */
public class OSGIApplicationImport extends Task {

	/**
	 * Constant to indicate none has been selected for target runtime
	 */
	protected static String noneTargetRuntime = "<None>";
	protected String archivePath;
	protected String projectName;
	/**
	 * Localized runtime name from the build file; the default "<None>" skips the name lookup in
	 * validateAttributes.
	 */
	protected String targetRuntime = noneTargetRuntime;
	protected String runtimeId = null;
	protected String contentPath = "BundleContent";
	/**
	 * Nested bundle elements in the order Ant added them; each must match a bundle in the archive
	 * or validation fails.
	 */
	protected List<OSGIAntBundle> bundlesToInclude = new ArrayList<OSGIAntBundle>();
	/**
	 * Matches found by getIncludedBundles, kept so execute can reuse what validation computed.
	 */
	protected List<EBAArchive.BundleArchive> bundleProjectsToInclude = new ArrayList<EBAArchive.BundleArchive>();
	
	/**
	 * Set during validation from runtimeId, from the runtime name, or both; stays null when
	 * neither is given, and execute then passes the none constant instead.
	 */
	protected IRuntime targetRuntimeObject;
	
	/**
	 * Constructor
	 */
	public OSGIApplicationImport(){
		setTaskName("osgiApplicationImport"); //$NON-NLS-1$
	}
	
	/**
	 * @param theArchivePath
	 */
	public void setArchivePath(String theArchivePath){
		archivePath = theArchivePath;
	}
	
	/**
	 * @param theProjectName
	 */
	public void setProjectName(String theProjectName){
		projectName = theProjectName;
	}
	
	/**
	 * @param theContentPath
	 */
	public void setContentPath(String theContentPath){
		contentPath = theContentPath;
	}
	
	/**
	 * @param theTargetRuntime
	 */
	public void setTargetRuntime(String theTargetRuntime){
		targetRuntime = theTargetRuntime;
	}
	
	/**
	 * @param theRuntimeId
	 */
	public void setTargetRuntimeId(String theRuntimeId) {
		this.runtimeId = theRuntimeId;
	}
	
	/**
	 * Ant method to invoke when propagating the build file
	 * 
	 * @throws BuildException
	 */
	@Override
	public void execute() throws BuildException{
		
		IProgressMonitor mon = OSGIMonitorHelper.getProgressMonitor(this);
		
		IArchive archive = null;
		try{
			IPath ebaPathObject = new Path(archivePath);
			archive = ((IArchiveFactory) JavaEEArchiveUtilities.INSTANCE).openArchive(ebaPathObject);
			EBAArchive ebaArchive = new EBAArchive(archive);
			// Analysis has to come before validateAttributes, because bundle matching reads
			// ebaArchive.getBundles().
			ebaArchive.analyze(mon);

			validateAttributes(ebaArchive);
			
			IProject intoProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			// Passing false reuses the list that validation just built with a forced recompute;
			// with no nested bundles the list is empty, so it is rebuilt as empty and an empty
			// array is passed.
			Object[] bundles = getIncludedBundles(ebaArchive, false);
			ApplicationImportCommand command = new ApplicationImportCommand(intoProject, ebaArchive, bundles);
			command.setContentPath(contentPath);
			if (targetRuntimeObject != null) {
				command.setTargetRuntime(targetRuntimeObject);
			} else {
				command.setTargetRuntime(noneTargetRuntime);
			}
			
			command.run(mon);
		}catch(Exception e){
			// Every failure, including the BuildExceptions raised during validation, is rethrown
			// as a new BuildException that carries only e.toString(), so the text starts with the
			// exception class name.
			throw new BuildException(e.toString());
		}finally{
			if (archive != null) {
				((IArchiveFactory) JavaEEArchiveUtilities.INSTANCE).closeArchive(archive);
			}
			// join blocks until no job belongs to the family named by this string, so Ant does not
			// move on while such a job is running or waiting; an exception thrown here replaces
			// any exception from the try block.
			IJobManager jobMan = Job.getJobManager();
			try{
				jobMan.join("LoadTargetDefinitionJob", mon); //$NON-NLS-1$
			}catch(OperationCanceledException e) {
				throw new BuildException(e.toString());
			} catch (InterruptedException e) {
				throw new BuildException(e.toString());
			}
		}
	}
	
	/**
	 * Build a bundles to include list based on the Bundle tasks in the ant build file
	 * 
	 */
	public void addConfiguredBundle(OSGIAntBundle bundle){
		bundlesToInclude.add(bundle);
	}
	
	/**
	 * Build a list of bundle Archive objects based on the bundles specified in the ant build file
	 * 
	 * @param forceRecompute
	 * @throws BuildException
	 */
	protected Object[] getIncludedBundles(EBAArchive ebaArchive, boolean forceRecompute) throws BuildException{
		// Rebuilds the list when forced or when the cache is empty; otherwise the earlier matches
		// are returned unchanged.
		if(forceRecompute || bundleProjectsToInclude.size() == 0){
			bundleProjectsToInclude = new ArrayList<EBAArchive.BundleArchive>();
			Iterator<OSGIAntBundle> it = bundlesToInclude.iterator();
			while(it.hasNext()){
				OSGIAntBundle antBundle = (OSGIAntBundle)it.next();
				String name = antBundle.getId();
				Version version = antBundle.getVersion();
				
				EBAArchive.BundleArchive matchingBA = null;
				
				Iterator<EBAArchive.BundleArchive> archiveBundlesIt = ebaArchive.getBundles().iterator();
				while(archiveBundlesIt.hasNext()){
					EBAArchive.BundleArchive ba = archiveBundlesIt.next();
					String testName = ba.getName();
					String testVersion = ba.getShortVersion();
					// Both strings must be equal: a nested bundle with version 1.0.0 matches only
					// an archive bundle whose short version is exactly "1.0.0", and the first
					// match in archive order wins.
					if(testName.equals(name) && testVersion.equals(version.toString())){
						matchingBA = ba;
						break;
					}
				}
				
				// A single unmatched bundle stops the build, with a message built from its id, its
				// version and the archive path.
				if(matchingBA == null){
					throw new BuildException(getBundleNotFoundMessage(new Object[] {name, version, archivePath}));
				}
				bundleProjectsToInclude.add(matchingBA);
			}
		}
		// Entries follow nested-element order, and an element repeated in the build file yields a
		// repeated entry.
		return bundleProjectsToInclude.toArray();
	}
	
	/**
	 * 
	 * @param ebaArchive
	 * @throws BuildException
	 */
	protected void validateAttributes(EBAArchive ebaArchive) throws BuildException{
		// Checks run in a fixed order (file, project, bundles, content path, runtime), so the
		// first failing check decides the message.
		IPath ebaPathObject = new Path(archivePath);
		File file = new File(ebaPathObject.toOSString());
		if(! file.exists()){
			throw new BuildException(getArchiveDoesNotExistMessage());
		}
		
		validateProject();
		
		// The returned array is discarded; the call fills bundleProjectsToInclude for execute and
		// fails early on a missing bundle.
		getIncludedBundles(ebaArchive, true);
		
		// Trimming means a content path made only of whitespace is rejected as well.
		if(contentPath.trim().equals("")){ //$NON-NLS-1$
			throw new BuildException(Messages.CONTENT_PATH_CANNOT_BE_AN_EMPTY_STRING);
		}
		// The server runtime found by id is converted to a facet runtime, which is the type the
		// import command takes.
		if (runtimeId != null) {
			org.eclipse.wst.server.core.IRuntime runtime = ServerCore.findRuntime(runtimeId);
			if (runtime == null) {
				throw new BuildException(Messages.bind(Messages.OSGIBundleImport_4, runtimeId));
			}
			targetRuntimeObject = FacetUtil.getRuntime(runtime);
		}
		// A runtime name is looked up even when an id was given: a matching name replaces the
		// runtime found by id, and if no name matches, the id-based runtime is kept without error.
		if(! targetRuntime.equals(noneTargetRuntime)){
			Set<IProjectFacetVersion> facets = new HashSet<IProjectFacetVersion>();
			facets.add(ProjectFacetsManager.getProjectFacet("osgi.bundle").getDefaultVersion()); //$NON-NLS-1$
			RuntimeManager.getRuntimes(facets);
			Collection<IRuntime> osgiRuntimes = RuntimeManager.getRuntimes(facets);
			Iterator<IRuntime> it = osgiRuntimes.iterator();
			while(it.hasNext()){
				IRuntime runtime = it.next();
				// There is no break, so when several runtimes share the localized name, the last
				// one wins.
				if(runtime.getLocalizedName().equals(targetRuntime)){
					targetRuntimeObject = runtime;
				}
			}
			if(targetRuntimeObject == null){
				throw new BuildException(Messages.bind(Messages.TARGET_RUNTIME_CANNOT_BE_FOUND,targetRuntime));
			}
		}
	}
	
	/**
	 * 
	 * @throws BuildException
	 */
	protected void validateProject() throws BuildException{
		// Rejects names the workspace does not allow for a project before the existence check.
		if(!ResourcesPlugin.getWorkspace().validateName(projectName, IResource.PROJECT).isOK()){
			throw new BuildException(Messages.bind(Messages.INVALID_PROJECT_NAME, projectName));
		}
		IProject theProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		// The import creates a new project, so an existing one with the same name stops the build.
		if(DataTransferUtils.checkExists(theProject)){
			throw new BuildException(Messages.bind(Messages.PROJECT_ALREADY_EXISTS_IN_THE_WORKSPACE, projectName));
		}
	}

	/**
	 * @param objects
	 */
	protected String getBundleNotFoundMessage(Object[] objects) {
		return Messages.bind(Messages.BUNDLE_CANNOT_BE_FOUND_IN_EBA_FILE, objects);
	}

	protected String getArchiveDoesNotExistMessage() {
		return Messages.bind(Messages.EBA_DOES_NOT_EXIST, archivePath);
	}
}
