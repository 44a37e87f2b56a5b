package com.ibm.etools.webfacing.migrate;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.definition.FileSystemControl;

import java.io.File;
import java.util.Vector;

/***
 * Finds the WebFacing projects of the old install below the itp directory.
 */
public class FindProjects 
{
	private Vector vDetails;
	private String itpRoot;
	/**
	 * Set by isWebFacingProject and read by processProject for the same entry, so the two calls
	 * must stay paired in that order.
	 */
	private File currentConfigFile;
	
	/**
	 * Constructor for FindProjects.
	 */
	public FindProjects() 
	{
		super();
		vDetails = new Vector(10,10);
		itpRoot = WebFacingPlugin.getPlugin().getWDTInstallLocation();
		// The install location must end with a separator, since "itp" is appended directly.
		itpRoot += "itp";	// so we need to dive down to itp
	}

	/**
	 * Get the set of details about a group of WebFacing projects. We scan the itp directory, find each
	 * configuration file, adjust the project and add an entry for it, so that
	 * a new project can be added to the workspace. Returns null if the itp directory does not exist.
	 */
	public Vector getProjectDetails()
	{
		try
		{
			File f = new File(itpRoot);
			if( ! f.exists()) { return (Vector)null; }
			
			// listFiles gives null if itp is not a directory; the exception is logged and the
			// vector is returned as filled so far.
			File [] list = f.listFiles();
			int deep = list.length;		
			
			for (int i = 0; i < deep; i++)
			{
				if (isWebFacingProject(list[i]))
				{
					processProject(list[i]);
				}
			}
		} 
		catch(Exception exc)
		{
			WFTrace.logError("FindProjects.getProjectDetails()", exc);
		}
		
		return vDetails;
	}

	/**
	 * See if the File passed is a WebFacing project. If the directory has a config subdirectory
	 * containing configuration.xml, then we have a WebFacing project.
	 */
	private boolean isWebFacingProject(File f)
	{
		try
		{
			File [] list;
			File [] subList;
			
			// Plain files are rejected; only directories are searched for a config subdirectory.
			if( ! f.isFile() )
			{	// list the contents of the directory to start with. Look for the subdir
			// named config
				list= f.listFiles();
			}
			else return false;
			
			int deep = list.length;
			
			for (int i = 0; i < deep; i++)
			{
				// Names compare case-insensitively; the first config directory holding
				// configuration.xml wins.
				if (list[i].getName().equalsIgnoreCase("config"))
				{
					// Null if "config" is a file; the exception is caught and the entry is not a
					// project.
					subList = list[i].listFiles();
					int smallDeep = subList.length;
					for (int j= 0; j < smallDeep; j++)
					{
						if (subList[j].getName().equalsIgnoreCase("configuration.xml"))
						{
							currentConfigFile = subList[j];
							return true;
						}
					}
					
				}
			}
			return false;
		} 
		catch (Exception exc)
		{
			WFTrace.logError("FindProjects.isWebFacingProject()", exc);
			return false;
		}
	}
	
	/**
	 * Add to the running list of Projects to create. Process the internal project files.
	 */
	private void processProject(File f)
	{
		ProjectDetails d = new ProjectDetails();
		
		// Properties are moved and deleted before the template is copied in, so the fresh template
		// files are not deleted.
		moveProperties(f);
		updateTemplate(f);
		
		// Add an entry
		d.setName(f.getName());
		// CreateProjects uses this directory as the new project's location.
		d.setFullPath(f.getAbsolutePath());
		d.setConfigFile(currentConfigFile);
		vDetails.addElement(d);
	}
	
	/**
	 * Move the property files to their new default location in the servlets/conf directory. All files
	 * of the project directory except .evt files are copied to the conf subdir, then every entry
	 * of the project directory is deleted.
	 */
	private void moveProperties(File f)
	{	// the name of the destination folder is the 'servlets'/conf tail
		String newDir = f.getAbsolutePath();
		newDir = newDir + File.separator + "servlets" + File.separator + "conf";
		try{
			File d = new File(newDir);
			if( ! d.exists())
			{
				d.mkdirs();
			}
		} catch(Exception exc)
		{
			WFTrace.logError("FindProjects.moveProperties(0)", exc);
		}

		// Now move the files of the old heirarchy to their new location.
		String tail = newDir + File.separator;
		File oldFile;
		File newFile;
		try
		{
			FileSystemControl sys = new FileSystemControl();
			File [] array = f.listFiles();
			int deep = array.length;
			for (int i = 0; i< deep; i++)
			{
				// .evt files are not copied but are still deleted below.
				if (array[i].isFile() && ! array[i].getName().endsWith(".evt"))
				{
					oldFile = array[i];			
					newFile = new File(tail + array[i].getName());
					sys.copyFile(oldFile, newFile, null);		
				}
				
				// Runs for every entry. File.delete leaves non-empty directories, so config (with
				// configuration.xml) and servlets (with the new conf files) stay.
				array[i].delete();		
			}
		} catch (Exception exc)
		{
			WFTrace.logError("FindProjects.moveProperties(1)", exc);
		}
	}

	/**
	 * Contributed tools in ProjectTemplate may have changed. Copy into the project directory.
	 */
	private void updateTemplate(File f)
	{
		String template = WebFacingPlugin.getPlugin().getInstallLocation();
		if( ! template.endsWith( File.separator))
		{
			template += File.separator;
		}
		
		template += "plugins\\com.ibm.etools.webfacing\\ProjectTemplate";
		File source = new File(template);
		try
		{
			FileSystemControl sys = new FileSystemControl();
			sys.copyDirectory(source, f, 2, null);
		}
		catch (Exception exc)
		{
			WFTrace.logError("FindProjects.updateTemplate()", exc);
		}
	}
}
