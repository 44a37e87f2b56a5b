/*
 * Ant task that exports a dynamic web project from the workspace to a .war file. execute validates
 * the attributes, resolves the project and the target path, and checks that the project exists and
 * is a web project. It optionally refreshes the project from disk and refuses an existing file
 * unless overwrite is set. It then runs the web export data model's default operation. Any failure
 * inside execute ends as a BuildException.
 */
package com.ibm.etools.j2ee.ant;

import com.ibm.etools.ant.extras.MonitorHelper;
import com.ibm.etools.ant.extras.common.ResourceHandler;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebComponentExportDataModelProvider;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class WARExport extends Task {
	private String warFilePath;
	/**
	 * Set by execute; isWebProject reads myProject, so it can only be called after the project
	 * lookup.
	 */
	private IPath myWARFilePath;
	private IProject myProject;
    private String warProjectName;
    private boolean exportSource;
    private boolean overwrite;
    private boolean refresh;
    
    public void execute() throws BuildException {
    	super.execute();
    	IProgressMonitor mon = MonitorHelper.getProgressMonitor(this);
	    
	    validateAttributes();
	    
	    	
	    // The final catch (Exception) also catches the BuildExceptions thrown inside this try and
	    // wraps them in a new BuildException.
	    try {
	      mon.beginTask(ResourceHandler.getString("Common.exportingProject", warProjectName), 0); //$NON-NLS-1$
	
	      
	      myProject = ResourcesPlugin.getWorkspace().getRoot().getProject(warProjectName);
	      
	      myWARFilePath = new Path(warFilePath);
	      
	      if (!myProject.exists())
	        throw new BuildException(ResourceHandler.getString("WARExport.missingProject", warProjectName)); //$NON-NLS-1$
	      
	      if(!isWebProject())
	    	  throw new BuildException(ResourceHandler.getString("WARExport.notAWebProject", warProjectName)); //$NON-NLS-1$
	      
	      if (refresh) {
			mon.beginTask(ResourceHandler.getString("Common.refreshingProject", warProjectName), 0); //$NON-NLS-1$
			// An infinite-depth refresh brings the project in line with files changed on disk
			// outside the workspace before export.
			myProject.refreshLocal(IResource.DEPTH_INFINITE, mon);
		}
	      
	      File f = myWARFilePath.toFile();
	      // Overwrite is checked here and also passed to the export operation as
	      // OVERWRITE_EXISTING below.
	      if (f.exists() && (!overwrite)) {
	    	  throw new BuildException(ResourceHandler.getString("WARExport.fileExists", warFilePath)); //$NON-NLS-1$
	      }
	      
	      IDataModel model = DataModelFactory.createDataModel(new WebComponentExportDataModelProvider());
	      model.setProperty("IJ2EEComponentExportDataModelProperties.PROJECT_NAME", warProjectName); //$NON-NLS-1$
	      model.setProperty("IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION", warFilePath); //$NON-NLS-1$
	      model.setBooleanProperty("IJ2EEComponentExportDataModelProperties.EXPORT_SOURCE_FILES", exportSource); //$NON-NLS-1$
	      model.setBooleanProperty("IJ2EEComponentExportDataModelProperties.OVERWRITE_EXISTING", overwrite); //$NON-NLS-1$
	      
	      IDataModelOperation export = model.getDefaultOperation();
	      export.execute(mon, null);
	      
	      log(ResourceHandler.getString("WARExport.finished", warFilePath)); //$NON-NLS-1$
	    } catch (CoreException e) {
	    	e.printStackTrace();
	    	Throwable t = e.getCause();
			if(t != null){
				t.printStackTrace();
			}
			// The message is built from the CoreException's status text rather than from
			// getMessage.
			throw new BuildException(ResourceHandler.getString("WARExport.coreException", e.getStatus().toString())); //$NON-NLS-1$
		} catch (ExecutionException e) {
			e.printStackTrace();
			Throwable t = e.getCause();
			if(t != null){
				t.printStackTrace();
			}
			throw new BuildException(ResourceHandler.getString("WARExport.executionException", e.getMessage())); //$NON-NLS-1$
	    } catch (Exception e) {
	      throw new BuildException(e);
	    }
	    
    }
    
    /**
     * Depends on myProject already being resolved by execute; the result is simply whether
     * JavaEEProjectUtilities treats it as a dynamic web project.
     */
    private boolean isWebProject(){
    	boolean returnCode = false;
    	
    	if (JavaEEProjectUtilities.isDynamicWebProject(myProject))
    		returnCode = true;
    	
    	return returnCode;
    }
    
    /**
     * Backs the warExportfile Ant attribute; the path is used both for the overwrite check and as
     * the archive destination.
     */
    public void setWarExportfile(String filePath) {
    	warFilePath = filePath;
    }
    
    public void setWarProjectName(String projectName){
       warProjectName = projectName;
    }
    
    public void setExportSource(boolean exportSrc){
    	exportSource = exportSrc;
    }
    
    public void setOverwrite(boolean over){
    	overwrite = over;
    }
    
    public void setRefresh(boolean ref) {
    	refresh = ref;
    }
    
    protected void validateAttributes() throws BuildException {
    	if (warProjectName == null)
    		throw new BuildException(ResourceHandler.getString("WARExport.missingProjectName")); //$NON-NLS-1$
    	if (warFilePath == null) {
    		throw new BuildException(ResourceHandler.getString("WARExport.missingExportFile")); //$NON-NLS-1$
    	}
    	// The last four characters must be ".war" in any case: "app.WAR" passes and "app.jar"
    	// fails. A path shorter than four characters fails before substring runs, where a negative
    	// start index would otherwise throw.
    	if (warFilePath.length() < 4 || !warFilePath.substring(warFilePath.length()-4, warFilePath.length()).equalsIgnoreCase(".war")) { //$NON-NLS-1$
    		throw new BuildException(ResourceHandler.getString("WARExport.invalidExportFile")); //$NON-NLS-1$
    	}
    }
}
