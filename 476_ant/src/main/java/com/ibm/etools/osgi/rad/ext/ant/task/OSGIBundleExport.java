/*
 * Exports one workspace project with the "osgi.bundle" facet to the file at exportFilePath,
 * optionally including source files. execute validates first: the project must exist and have the
 * facet, the output path must be set, and an existing writable file is replaced only when
 * overwriteExisting is true. It then runs BundleExportCommand with a timestamp reconciled against
 * the target file name. Errors raised during the export are rethrown as a BuildException holding
 * the exception's text.
 */
package com.ibm.etools.osgi.rad.ext.ant.task;

import com.ibm.etools.aries.internal.core.datatransfer.DataTransferUtils;
import com.ibm.etools.aries.internal.core.datatransfer.commands.BundleExportCommand;
import com.ibm.etools.osgi.rad.ext.ant.messages.Messages;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

public class OSGIBundleExport extends Task{
	protected String projectToExport;
	protected String exportFilePath;
	protected boolean overwriteExisting=false;
	protected boolean exportSourceFiles=false;
	
	public OSGIBundleExport(){
		super();
		setTaskName("osgiBundleExport");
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
		// The monitor is obtained before validation, but it is only used when the command runs.
		IProgressMonitor mon=OSGIMonitorHelper.getProgressMonitor(this);

		// Check if all the attributes are valid
		this.validateAttributes();
		
		try{
			IPath exportPath=new Path(this.exportFilePath);
			SimpleDateFormat format=new SimpleDateFormat("yyyyMMddHHmm");
			String timestamp=format.format(new Date());
			
			// The target name with and without its extension, the ".eba" extension and the
			// minute-precision timestamp go to DataTransferUtils, and the command receives the
			// result.
			String ts=DataTransferUtils.reconcileTimestamp(exportPath.removeFileExtension().lastSegment(), ".eba", exportPath.lastSegment(), timestamp);
			
			BundleExportCommand command=new BundleExportCommand(ResourcesPlugin.getWorkspace().getRoot().getProject(this.projectToExport), exportPath, ts);
			command.setExportSource(this.exportSourceFiles);
			
			command.run(mon);
		}catch(Exception e){
			throw new BuildException(e.toString());
		}     
	}
	
	protected void validateAttributes() throws BuildException{
		// getProject always yields a handle, so the exists check below is what detects an unknown
		// project name.
		IProject project=ResourcesPlugin.getWorkspace().getRoot().getProject(this.projectToExport);
		
		if(!project.exists()){
			throw new BuildException(Messages.bind(Messages.PROJECT_DOES_NOT_EXIST_IN_WORKSPACE, project.toString()));
		}
		
		// The facet check runs only after existence is confirmed, so each problem gets its own
		// message.
		validateProject();                    
		
		if(this.exportFilePath==null){
			throw new BuildException(Messages.NO_OUTPUT_PATH_SPECIFIED);                    
		}else{
			File targetFile=new File(this.exportFilePath);
			// The task stops only for an existing writable file when overwriting is off; a
			// read-only existing file is not rejected here.
			if(targetFile.exists() && targetFile.canWrite() && !this.overwriteExisting){
				throw new BuildException(Messages.bind(Messages.ARCHIVE_ALREADY_EXISTS, this.exportFilePath));	
			}
		}        
	}

	protected void validateProject() throws BuildException{
		IProject project=ResourcesPlugin.getWorkspace().getRoot().getProject(this.projectToExport);
		try{
			// A CoreException from the facet framework becomes a separate "unable to validate"
			// message.
			if(!FacetedProjectFramework.hasProjectFacet(project, "osgi.bundle")){
				throw new BuildException(Messages.bind(Messages.PROJECT_DOES_NOT_HAVE_BUNDLE_FACET, project.toString()));
			}
		}catch(CoreException e){
			throw new BuildException(Messages.bind(Messages.UNABLE_TO_VALIDATE_BUNDLE_PROJECT_FACET, project.toString()));
		}
	}
	
}
