package com.ibm.etools.webfacing.migrate;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebfacingModelManager;
import com.ibm.etools.webfacing.core.WebfacingTmpDir;
import com.ibm.etools.webfacing.definition.WebFacingXMLParser;
import com.ibm.etools.webfacing.stats.StatSaver;
import com.ibm.etools.webfacing.wizard.util.FileSystemImportOperation;

import java.io.File;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;

/**
 * This class does the actual project creation.
 */
@SuppressWarnings("deprecation")
public class CreateProjects
{
	private static final String copyRight =
		new String("(C) Copyright Example Vendor 1999-2003 all rights reserved");
	
	/**
	 * Shared by every project: each create and open takes a 1000-tick sub-monitor of it, and the
	 * statistics run reports to it too.
	 */
	private IProgressMonitor monitor;
	
	/**
	 * Constructor for CreateProjects.
	 */
	public CreateProjects(IProgressMonitor m)
	{
		super();
		monitor = m;
	}

	/**
	 * Create a workspace project for each of the given project details.
	 */
	public void create(Vector projectDetails)
	{
		int deep = projectDetails.size();
		
		for (int i = 0; i < deep; i++)
		{
			// createProject catches every Throwable itself, so one failing project does not stop
			// the rest of the list.
			createProject((IProjectDetails)projectDetails.elementAt(i));
		}
	}
	
	/**
	 * Create one project. An already existing project is left untouched.
	 */
	private void createProject(IProjectDetails details)
	{
		try{				
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(details.getName());
			IPath newPath = null;
		
			IPath defaultPath = Platform.getLocation();
			if( defaultPath.equals(Platform.getLocation()))
			{
				newPath = null;
			}
			
			IPath path = new Path(details.getFullPath());
						
			IProjectDescription pd = ResourcesPlugin.getWorkspace().newProjectDescription(project.getName());
			// The location is the old project directory, so the project is created over the
			// existing files where they are, without copying them.
			pd.setLocation(path);
	    
			// An existing project gets no statistics and no model notification; only new projects
			// are migrated.
			if (!project.exists())
			{
				project.create(pd,new SubProgressMonitor(monitor,1000));
		    		    
				// The project must be open before saveStats imports files into it.
				project.open(new SubProgressMonitor(monitor,1000));
		
			// Start of migration adjustments
			
				saveStats(project,details);
				
				// Notify Webfacing model that there is a new project.
				WebfacingModelManager.getWebfacingModelManager().addProjectToModel(project, false);
			}
			
			// End of migration adjustments
	} 
		 catch (Throwable exc)
		 {
	    	WFTrace.logError("CreateProjects.createProject()", exc);
		 }
	}
	
	private void saveStats(IProject project, IProjectDetails details)
	{
	    // Generate the statistics into a temporary directory
	    WebfacingTmpDir wdir = new WebfacingTmpDir();
	    wdir.crtTmpDir();
	    String tmpDir = wdir.getTempDir();
	    WebFacingXMLParser parser = new WebFacingXMLParser();

	    // Statistics are produced for the DDS files listed in the project's configuration.xml
	    // found by FindProjects.
	    Vector v = parser.getProjectDefinition(details.getConfigFile()).getDDSFiles();
	    StatSaver sv = new StatSaver(monitor);
		sv.setTmpDir(tmpDir);
		sv.setCreateNow(true);
		sv.setMigrate(true);
	    sv.process(v,null);
    
	    String s = project.getFullPath().toString();
	    
	    // Import the generated files from the temporary directory into the project
	    IStatus status = ResourcesPlugin.getWorkspace().validatePath(s,(IResource.FILE | IResource.FOLDER | IResource.PROJECT));
	    // The project's full path, e.g. "/Name", is checked as a file, folder or project path; if
	    // it fails, the generated files stay in the temporary directory.
	    if (status.isOK()) 
		{
	    	IPath newPath = new Path(s);
	    	fileSystemImport(monitor, newPath,tmpDir,project);
		}


	}

    /**
     * Import the files of the given directory into the container path.
     * Only files are imported; existing resources are overwritten.
     */
    private void fileSystemImport(IProgressMonitor monitor, IPath containerPath, String selectedDirectory, IContainer container)
    {
		FileSystemImportOperation op =
			new FileSystemImportOperation(containerPath, new File(selectedDirectory), FileSystemStructureProvider.INSTANCE, null);
		
		// Files go directly below the project, not under a copy of the temporary directory's path.
		op.setCreateContainerStructure(false);
		// Existing files are replaced without asking, so a repeated run overwrites earlier
		// statistics; the overwrite query is null.
		op.setOverwriteResources(true);
		
    	try
        {
    		op.run(monitor);
        }
    	
		catch (Exception t)
		{
        	WFTrace.logError("CreateProjects.fileSystemImport()", t);
		}
    }

}
