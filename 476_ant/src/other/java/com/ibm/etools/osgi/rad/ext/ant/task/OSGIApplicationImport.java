/*
 * Imports an application archive into a new workspace project, with chosen bundles from the
 * archive and an optional target runtime. execute opens and analyzes the archive at archivePath
 * and validates the settings against it. It then runs ApplicationImportCommand with the matched
 * bundle entries, the content path and the runtime. Validation sets both bundleProjectsToInclude
 * and targetRuntimeObject, which execute reads afterwards, so it must come first. Whatever the
 * outcome, the archive is closed and the task waits for the "LoadTargetDefinitionJob" job family,
 * and errors become BuildExceptions carrying the exception's text.
 */
package com.ibm.etools.osgi.rad.ext.ant.task;

import com.ibm.etools.aries.internal.core.datatransfer.DataTransferUtils;
import com.ibm.etools.aries.internal.core.datatransfer.EBAArchive;
import com.ibm.etools.aries.internal.core.datatransfer.commands.ApplicationImportCommand;
import com.ibm.etools.osgi.rad.ext.ant.messages.Messages;

import java.io.File;
import java.util.ArrayList;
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
import org.osgi.framework.Version;

@SuppressWarnings("deprecation")
public class OSGIApplicationImport extends Task{
	/**
	 * Marker runtime name: while targetRuntime equals it, no runtime lookup happens and the
	 * command receives this string instead of a runtime object.
	 */
	protected static String noneTargetRuntime="<None>";

	protected String archivePath;
	protected String projectName; 
	protected String targetRuntime=noneTargetRuntime;

	/**
	 * Default content path handed to the import command; it may be replaced, but a blank value
	 * fails validation.
	 */
	protected String contentPath="BundleContent";

	protected List<OSGIAntBundle> bundlesToInclude=new ArrayList<OSGIAntBundle>();
	protected List<EBAArchive.BundleArchive> bundleProjectsToInclude=new ArrayList<EBAArchive.BundleArchive>();

	/**
	 * Set only by validateAttributes, when an available runtime's localized name matches
	 * targetRuntime.
	 */
	protected IRuntime targetRuntimeObject;

	public OSGIApplicationImport(){
		super();
		setTaskName("osgiApplicationImport");
	}

	public void setArchivePath(String eba){
		this.archivePath=eba;
	}

	public void setProjectName(String name){
		this.projectName=name;
	}

	public void setContentPath(String path){
		this.contentPath=path;
	}

	public void setTargetRuntime(String runtime){
		this.targetRuntime=runtime;
	}

	public void execute() throws BuildException{
		IProgressMonitor mon=OSGIMonitorHelper.getProgressMonitor(this);
		IArchive archive=null;

		try{
			IPath ebaPathObject=new Path(this.archivePath);

			IArchiveFactory archiveFactory=(IArchiveFactory) JavaEEArchiveUtilities.INSTANCE;
			// The archive is opened and analyzed before validation because bundle matching reads
			// the analyzed bundle list.
			archive=archiveFactory.openArchive(ebaPathObject);

			EBAArchive ebaArchive=new EBAArchive(archive);

			ebaArchive.analyze(mon);

			// Check if all the attributes are valid
			validateAttributes(ebaArchive);

			IProject intoProject=ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);

			// Calculate the list of bundles to include.
			Object[] bundles=getIncludedBundles(ebaArchive, false);

			ApplicationImportCommand command=new ApplicationImportCommand(intoProject, ebaArchive, bundles);
			command.setContentPath(contentPath);

			if(targetRuntimeObject!=null){
				command.setTargetRuntime(targetRuntimeObject);
			}else{
				command.setTargetRuntime(noneTargetRuntime);
			}

			command.run(mon);

		}catch(Exception e){
			throw new BuildException(e.toString());
		}finally{
			// Closing happens in finally so the archive is released even when validation or the
			// import throws.
			if(archive!=null){
				IArchiveFactory archiveFactory=(IArchiveFactory) JavaEEArchiveUtilities.INSTANCE;
				archiveFactory.closeArchive(archive);
			}

			// Wait until the LoadTargetDefinitionJob has finished, since it runs in the background.
			IJobManager jobMan=Job.getJobManager();

			try{
				// This blocks until every job in that family ends; a cancel or interrupt becomes a
				// BuildException, which replaces any exception already thrown in the try block.
				jobMan.join("LoadTargetDefinitionJob", mon);
			}
			catch(OperationCanceledException e){
				throw new BuildException(e.toString());
			}
			catch(InterruptedException e){
				throw new BuildException(e.toString());
			}
		}
	}

	// Only the attributes can be set through Ant, so the internal objects have to calculated from here
	public void addConfiguredBundle(OSGIAntBundle bundle){
		this.bundlesToInclude.add(bundle);
	}

	protected Object[] getIncludedBundles(EBAArchive ebaArchive, boolean forceRecompute) throws BuildException{

		// Same caching rule as the export task: the list is rebuilt when forced or when it is
		// empty.
		if(forceRecompute || this.bundleProjectsToInclude.size()==0){
			this.bundleProjectsToInclude=new ArrayList<EBAArchive.BundleArchive>();

			Iterator<OSGIAntBundle> it=this.bundlesToInclude.iterator();

			while(it.hasNext()){
				OSGIAntBundle antBundle=it.next();
				String name=antBundle.getId();
				Version version=antBundle.getVersion();

				// Now get the bundle archive object
				Iterator<EBAArchive.BundleArchive> archiveBundlesIt=ebaArchive.getBundles().iterator();
				EBAArchive.BundleArchive matchingBA=null;
				while(archiveBundlesIt.hasNext()){
					EBAArchive.BundleArchive ba=archiveBundlesIt.next();
					String testName=ba.getName();
					String testVersion=ba.getShortVersion();
					// The name and short version must equal the requested id and Version.toString
					// exactly; for example, a requested version of 1.2 needs a short version of
					// "1.2.0".
					if(testName.equals(name) && testVersion.equals(version.toString())){
						matchingBA=ba;
						break;
					}
				}

				if(matchingBA==null){
					// Cannot find the bundle in the archive.
					throw new BuildException(getBundleNotFoundMessage(new Object[]{name, version, this.archivePath}));
				}
				bundleProjectsToInclude.add(matchingBA);               
			}
		}

		return this.bundleProjectsToInclude.toArray();
	}

	protected void validateAttributes(EBAArchive ebaArchive) throws BuildException{
		IPath ebaPathObject=new Path(this.archivePath);

		File file=new File(ebaPathObject.toOSString());
		// The path is converted to operating-system form before the file check.
		if(!file.exists()){
			throw new BuildException(getArchiveDoesNotExistMessage());
		}

		validateProject();                    

		// This will throw an exception if any of the bundles cannot be found
		this.getIncludedBundles(ebaArchive, true);

		// Trimming makes a whitespace-only value count as empty.
		if(this.contentPath.trim().equals("")){
			throw new BuildException(Messages.CONTENT_PATH_CANNOT_BE_AN_EMPTY_STRING);                    
		}

		if(!this.targetRuntime.equals(noneTargetRuntime)){
			Set<IProjectFacetVersion> facets=new HashSet<IProjectFacetVersion>();
			// Only runtimes that support the default version of the "osgi.bundle" facet are
			// searched; the loop does not stop at a match, so the last runtime with that localized
			// name wins.
			facets.add(ProjectFacetsManager.getProjectFacet("osgi.bundle").getDefaultVersion());
			RuntimeManager.getRuntimes(facets);
			Iterator<IRuntime> it=RuntimeManager.getRuntimes(facets).iterator();
			while(it.hasNext()){
				IRuntime runtime=it.next();
				if(runtime.getLocalizedName().equals(targetRuntime)){
					this.targetRuntimeObject=runtime;
				}
			}

			if(this.targetRuntimeObject==null){
				throw new BuildException(Messages.bind(Messages.TARGET_RUNTIME_CANNOT_BE_FOUND, this.targetRuntime));
			}
		}
	}

	protected void validateProject() throws BuildException{
		// The name must be valid for a project resource before it is looked up in the workspace.
		if(!ResourcesPlugin.getWorkspace().validateName(projectName, IResource.PROJECT).isOK()){
			throw new BuildException(Messages.bind(Messages.INVALID_PROJECT_NAME, projectName));
		}

		// Check if the project exists already
		IProject theProject=ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		// Import always targets a new project, so an existing one of that name stops the task.
		if(DataTransferUtils.checkExists(theProject)){
			throw new BuildException(Messages.bind(Messages.PROJECT_ALREADY_EXISTS_IN_THE_WORKSPACE, projectName));
		}
	}

	/**
	 * Bundle-not-found text comes from a protected hook, so a subclass can report a different
	 * archive type.
	 */
	protected String getBundleNotFoundMessage(Object[] bindings){
		return Messages.bind(Messages.BUNDLE_CANNOT_BE_FOUND_IN_EBA_FILE, bindings); 
	}

	protected String getArchiveDoesNotExistMessage(){
		return Messages.bind(Messages.EBA_DOES_NOT_EXIST, archivePath);
	}
}
