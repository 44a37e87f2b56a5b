/*
 * Exports a workspace project that has the "osgi.app" facet to an archive file, optionally with
 * source and with a chosen set of workspace bundles. execute validates first: the project must
 * exist and carry the facet, and each nested bundle must match a workspace project's manifest
 * symbolic name and version. The output path must also be set and, unless overwriting is allowed,
 * must not name an existing writable file. Validation fills bundleProjectsToInclude, which execute
 * then reuses when it hands the bundles and a reconciled timestamp to ApplicationExportCommand.
 * Any failure during the export itself is rethrown as a BuildException carrying the exception's
 * text.
 */
package com.ibm.etools.osgi.rad.ext.ant.task;

import com.ibm.etools.aries.internal.core.datatransfer.BundleProject;
import com.ibm.etools.aries.internal.core.datatransfer.DataTransferUtils;
import com.ibm.etools.aries.internal.core.datatransfer.commands.ApplicationExportCommand;
import com.ibm.etools.aries.internal.core.utils.AriesUtils;
import com.ibm.etools.aries.internal.core.utils.ManifestUtils;
import com.ibm.etools.osgi.rad.ext.ant.messages.Messages;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.core.plugin.PluginRegistry;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.osgi.framework.Version;

public class OSGIApplicationExport extends Task{
	protected String projectToExport;
	protected String exportFilePath;
	/**
	 * Nested bundle elements exactly as declared in the build file, resolved later into
	 * bundleProjectsToInclude.
	 */
	protected List<OSGIAntBundle> bundlesToInclude=new ArrayList<OSGIAntBundle>();
	/**
	 * Cache of resolved bundle projects, refilled by validateAttributes with a forced recompute so
	 * that execute can reuse it.
	 */
	protected List<BundleProject> bundleProjectsToInclude=new ArrayList<BundleProject>();
	protected boolean overwriteExisting=false;
	protected boolean exportSourceFiles=false;

	public OSGIApplicationExport(){
		super();
		setTaskName("osgiApplicationExport");
	}

	public void setProjectToExport(String name){
		projectToExport=name;
	}

	public void setExportFilePath(String path){
		exportFilePath=path;
	}

	public void setExportSourceFiles(boolean exportSource){
		exportSourceFiles=exportSource;
	}

	public void setOverwriteExisting(boolean overwrite){
		overwriteExisting=overwrite;
	}

	public void execute() throws BuildException{
		IProgressMonitor mon=OSGIMonitorHelper.getProgressMonitor(this);

		// Check if all the attributes are valid
		validateAttributes();        

		try{
			IPath exportPath=new Path(this.exportFilePath);
			SimpleDateFormat format=new SimpleDateFormat("yyyyMMddHHmm");
			String timestamp=format.format(new Date());

			// The file name without its extension, the ".eba" extension, the full file name and
			// the 12-digit minute-precision timestamp all go to DataTransferUtils, and its result
			// is what the command receives.
			String ts=DataTransferUtils.reconcileTimestamp(exportPath.removeFileExtension().lastSegment(), ".eba", exportPath.lastSegment(), timestamp);

			ApplicationExportCommand command=new ApplicationExportCommand(ResourcesPlugin.getWorkspace().getRoot().getProject(this.projectToExport), exportPath, ts);
			command.setExportSource(this.exportSourceFiles);

			//Calculate the bundles to be included
			Object[] bundles=getIncludedBundles(false);
			command.setBundles(bundles);

			command.run(mon);
		}catch(Exception e){
			throw new BuildException(e.toString());
		}
	}

	// Only the attributes can be set through Ant, so the internal objects have to calculated from here
	public void addConfiguredBundle(OSGIAntBundle bundle){
		this.bundlesToInclude.add(bundle);
	}

	protected Object[] getIncludedBundles(boolean forceRecompute) throws BuildException{

		// The list is rebuilt on request or whenever it is empty, and the old list object is
		// replaced rather than cleared.
		if(forceRecompute || this.bundleProjectsToInclude.size()==0){
			this.bundleProjectsToInclude=new ArrayList<BundleProject>();

			Iterator<OSGIAntBundle> it=this.bundlesToInclude.iterator();

			// The workspace bundle projects are fetched once per recompute and then searched
			// linearly for each requested bundle.
			List<IProject> bundles=AriesUtils.getOSGIBundles();

			while(it.hasNext()){
				OSGIAntBundle antBundle=it.next();
				String name=antBundle.getId();
				Version version=antBundle.getVersion();

				// Now get the bundle project object
				Iterator<IProject> bundlesIt=bundles.iterator();
				IProject theProject=null;
				while(bundlesIt.hasNext()){
					IProject testProject=bundlesIt.next();
					Manifest manifest=ManifestUtils.getManifest(testProject);
					// A project whose manifest cannot be read is skipped instead of ending the
					// search.
					if(manifest==null){
						continue;
					}
					Attributes attributes=manifest.getMainAttributes();
					String testName=attributes.getValue("Bundle-SymbolicName");
					String testVersion=attributes.getValue("Bundle-Version");
					// Both headers must equal the requested values exactly as text; for example, a
					// requested version of 1.0 prints as "1.0.0", so a manifest that says "1.0"
					// does not match.
					if(testName.equals(name) && testVersion.equals(version.toString())){
						theProject=testProject;
						break;
					}
				}

				// The first bundle with no match aborts the whole task.
				if(theProject==null){
					// Cannot find the bundle in the workspace.
					throw new BuildException(Messages.bind(Messages.BUNDLE_CANNOT_BE_FOUND, name, version));
				}
				IPluginModelBase model=PluginRegistry.findModel(theProject);
				BundleProject bundle=new BundleProject(theProject, model, true);
				bundleProjectsToInclude.add(bundle);                
			}
		}

		return this.bundleProjectsToInclude.toArray();
	}

	protected void validateAttributes() throws BuildException{
		IProject project=ResourcesPlugin.getWorkspace().getRoot().getProject(this.projectToExport);

		// getProject returns a handle even for a project that is not there, so existence has to be
		// tested explicitly.
		if(!project.exists()){
			throw new BuildException(Messages.bind(Messages.PROJECT_DOES_NOT_EXIST_IN_WORKSPACE, project.toString()));
		}

		validateProject();                    

		// This will throw an exception if any of the bundles cannot be found
		this.getIncludedBundles(true);

		if(this.exportFilePath==null){
			throw new BuildException(Messages.NO_OUTPUT_PATH_SPECIFIED);                    
		}else{
			File targetFile=new File(this.exportFilePath);
			// Only a file that exists and is writable, with overwriteExisting false, is rejected
			// here; an existing read-only file passes this check.
			if(targetFile.exists() && targetFile.canWrite() && !this.overwriteExisting){
				throw new BuildException(Messages.bind(Messages.ARCHIVE_ALREADY_EXISTS, this.exportFilePath));    
			}
		}        
	}

	protected void validateProject() throws BuildException{
		IProject project=ResourcesPlugin.getWorkspace().getRoot().getProject(this.projectToExport);
		try{
			// A CoreException from the facet lookup is reported with its own message, distinct
			// from the facet simply being absent.
			if(!FacetedProjectFramework.hasProjectFacet(project, "osgi.app")){
				throw new BuildException(Messages.bind(Messages.PROJECT_DOES_NOT_HAVE_APPLICATION_FACET, project.toString()));
			}
		}catch(CoreException e){
			throw new BuildException(Messages.bind(Messages.UNABLE_TO_VALIDATE_APPLICATION_PROJECT_FACET, project.toString()));
		}
	}

}
