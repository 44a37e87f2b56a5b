/*
 * Changes the J2EE or Java EE level of a WebFacing project while a modal progress dialog is shown.
 * process() opens a ProgressMonitorDialog, and the dialog calls back into run(), which hands off
 * to updateWebFacingProjectJ2EEInfo. That method reads the web application model from web.xml,
 * records the new level on the project definition and on the project, and copies the template
 * library files into WEB-INF/lib. It then saves the project configuration and runs a web
 * descriptor updater, and the webApp field carries the model read from web.xml to that updater.
 * The class also acts as its own overwrite query and answers every prompt with "YES".
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebfacingModelManager;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.tooling.WebDescriptorUpdater;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.definition.WebFacingXMLParser;
import com.ibm.etools.webfacing.wizard.util.FileSystemImportOperation;
import com.ibm.etools.webfacing.wizard.util.WFFileUtility;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.wst.common.componentcore.ComponentCore;

public class ConvertJ2EELevelLogic implements IRunnableWithProgress, IOverwriteQuery
{
    public static final String copyRight = new String("(C) Copyright IBM Corporation 2002-2008 all rights reserved");
    private IWebFacingProject project;
    private ResourceBundle res = null;
    private String jeeLevel;
    private boolean webfacingOnly = false;
    
    private boolean updateJar = false;
    /**
     * Filled from web.xml by updateWebFacingProjectJ2EEInfo and handed to the descriptor updater
     * in the same call. If no artifact edit can be opened, it keeps its earlier value.
     */
    WebApp webApp = null;

	private static final int TOTAL_WORK_UNIT = 100;
    
    public ConvertJ2EELevelLogic(IWebFacingProject prj, String jeeLevel, boolean webfacingOnly, ResourceBundle bundle)
    {
        this.project = prj;
        this.jeeLevel = jeeLevel;
        this.webfacingOnly = webfacingOnly;
        res = bundle;
    }

    public ConvertJ2EELevelLogic(IWebFacingProject prj, String jeeLevel, boolean webfacingOnly)
    {
        this(prj, jeeLevel, webfacingOnly, null);
    }	
    public void process()
    {
    	beginProcess();
    }
    
    private void beginProcess()
    {   
    	try{
			// Runs this object with fork=true and cancelable=false, so the dialog cannot cancel
			// it. Any exception, including an InvocationTargetException that wraps a failure
			// inside run(), is logged and printed but not rethrown to the caller.
			new ProgressMonitorDialog(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell()).run(true, false, this);
		}catch(Exception e){
			WFTrace.logError("Exception in converting J2EE level ", e);
			System.out.println("Exception in converting J2EE level " +e);
		}  
    }
    
    public void run(final IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// The task label comes from the resource bundle, so a logic object built without a bundle
		// runs with no beginTask call. The amount of work is UNKNOWN.
		if (res != null) {
			if (monitor != null) {				
				monitor.beginTask(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process3"), IProgressMonitor.UNKNOWN );				
			}
		}  
		// Passes false for J2EELevelChange, so the descriptor updater runs without an update type
		// being set on this path.
		updateWebFacingProjectJ2EEInfo(monitor, project, jeeLevel, false);
    }
    
   /**
    * Always returns TOTAL_WORK_UNIT (100), whatever happens inside. The project parameter hides
    * the field of the same name, so this method can act on a project other than the one given to
    * the constructor.
    */
   public int updateWebFacingProjectJ2EEInfo(IProgressMonitor monitor, IWebFacingProject project, String jeeLevel, boolean J2EELevelChange){

	// ----------------------------------------
	// Get web.xml
	// ----------------------------------------
	WebArtifactEdit webEdit = WebArtifactEdit.getWebArtifactEditForRead(ComponentCore.createComponent(project.getProject()));
	// The edit is opened for read only and disposed at once; only the WebApp model taken from it
	// is kept.
	if (webEdit != null) {
		webApp = webEdit.getWebApp();
		webEdit.dispose();
		webEdit = null;
	}

	
	
    WebFacingProjectDefinition data = project.getDefinition();
    project.getProject();
    String templatePath = WebFacingPlugin.getProjectTemplatePath(data);

    // For a template path T this gives T/WebContent/WEB-INF/lib, built with the platform
    // separator.
    String templateLibPath = templatePath + File.separator + "WebContent" + File.separator + "WEB-INF" + File.separator + "lib";
    
	// A null definition is skipped here, but the project object still gets the new level.
	if (data != null)
	   data.setProjectJ2EELevel(jeeLevel);
	project.setProjectJ2EELevel(jeeLevel);

	
	// All file work happens only when a monitor is given: the library copy, the config save, the
	// descriptor update and the icon refresh. With a null monitor, only the in-memory level is
	// changed.
	if (monitor != null) {				
		this.updateProjectJ2EEFiles(project, templateLibPath, monitor);
		
		if (!updateJar){
		}
		
	    WebFacingXMLParser xmlParser = new WebFacingXMLParser();
		// The save comes after setProjectJ2EELevel, so the stored configuration holds the new
		// level.
		xmlParser.saveProjectDefinition(null, project.getCfgFile(), data, monitor);
		try {
			WebDescriptorUpdater upd = new WebDescriptorUpdater(project);
			upd.setWebApp(webApp);			
			// Maps each level to an update type: "J2EE_1_4" to "J2EE_14_Update", "JAVA_EE_5_0" to
			// "Java_EE_50_Update", and "JAVA_EE_6_0" to "Java_EE_60_Update". Any other level
			// string leaves the update type unset.
			if (J2EELevelChange) {
				if (jeeLevel.equals("J2EE_1_4") )
				    upd.setUpdateType("J2EE_14_Update");
				else if (jeeLevel.equals("JAVA_EE_5_0") )
				    upd.setUpdateType("Java_EE_50_Update");
				else if (jeeLevel.equals("JAVA_EE_6_0") )
				    upd.setUpdateType("Java_EE_60_Update");
			}
			upd.run(monitor);			
		} catch (Exception e) {
			// A failure in the descriptor update is only logged, so the project icon is still
			// refreshed afterwards.
			WFTrace.logError("Error in writing web.xml for migrated project ", e);
		}
		
		WebfacingModelManager webfacingModelManager = WebfacingModelManager.getWebfacingModelManager();
		webfacingModelManager.refreshProjectIcon(project);
	} 

	return TOTAL_WORK_UNIT;
}		

    	private boolean isStruts(IProject project)
    	/**
    	 * true if struts is found
    	 */
    	{
    		boolean strutsFound = false;
    		String nodeValue = null;
    		
    		// True only when the "struts" element of the project's configuration file equals
    		// "true", ignoring case. A missing element, an empty value or any other text gives
    		// false.
    		nodeValue = WebFacingXMLParser.findElementInConfigurationFile(project, "struts");
    		if (nodeValue != null && nodeValue.length() > 0) {
    			if (nodeValue.equalsIgnoreCase("true"))
    				strutsFound = true;
    		}		
    		return strutsFound;
    	}	   
     
    	private void fileSystemImport(IProgressMonitor monitor, IPath iPath, String location, IContainer container) {

    		// Passes this object as the overwrite query, so every overwrite prompt is answered
    		// through queryOverwrite. No container structure is created, so the imported files go
    		// straight under iPath.
    		FileSystemImportOperation fileOp = new FileSystemImportOperation(iPath, new File(location), FileSystemStructureProvider.INSTANCE, this);
    		fileOp.setCreateContainerStructure(false);
    		fileOp.setOverwriteResources(true);
    		try {
    			fileOp.run(monitor);
    		} catch (Exception e) {
    			System.out.println("ConvertJ2EELevelLogic.fileSystemImport " + e);
    			WFTrace.logError("ConvertJ2EELevelLogic.fileSystemImport", e);
    		}
    	}
	public String queryOverwrite(String pathString)
	{
		// Allows each path that is asked about to be overwritten.
		return "YES";
	}
	public void setProject(IWebFacingProject project)
	{
		this.project = project;
	}
	/**
	 * Copies the template lib files into the project's WEB-INF/lib folder.
	 */
	private void updateProjectJ2EEFiles(IWebFacingProject project, String templateLibPath, IProgressMonitor monitor)
	{
		// The destination is the WEB-INF/lib folder under the project's web content folder.
		IFolder projectLibFolder = WebFacingPlugin.getPlugin().getWebContentFolder(project.getProject()).getFolder("WEB-INF").getFolder("lib");
        File libFiles = new File(templateLibPath);
		// File.list() returns null when the template path is not a directory or cannot be read,
		// and that case goes to the warning branch.
		String[] filenames = libFiles.list();
		if (filenames != null && filenames.length > 0)
		{
			for (int i=0; i<filenames.length; i++)
			{
				IFile destFile = projectLibFolder.getFile(filenames[i]);
				String destfilename = destFile.getLocation().toOSString();
				try {
					// Each file is copied on its own, so one failed copy is logged and the loop
					// moves on to the next file.
					WFFileUtility.copy(templateLibPath + File.separator + filenames[i], destfilename, true);
				} catch(Exception e) {
					WFTrace.logError("ConvertJ2EELevelLogic.updateProjectJ2EEFiles()", e);
				}
			}
			try {
				// Depth 2 is IResource.DEPTH_INFINITE. The refresh lets the workspace see files
				// written through java.io outside the resource API, and it runs only when there
				// was at least one file to copy.
				projectLibFolder.refreshLocal(2, monitor);
			} catch (Exception e) {
				WFTrace.logError("Refresh exception - updateProjectJ2EEFiles()", e);
			}
		}
		else
			WFTrace.logWarning("updateProjectJ2EEFiles - No files in j2ee folder to import" );
	}


}
