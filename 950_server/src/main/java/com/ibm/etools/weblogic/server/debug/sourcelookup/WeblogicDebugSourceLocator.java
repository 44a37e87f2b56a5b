/*
 * Debug source locator for a WebLogic server. It builds one JavaSourceLocator for each given
 * project from that project, the module projects its EAR maps, generated EJB source jars and JSP
 * working directories. getSourceElement asks these locators in order and returns the first hit.
 * cleanup closes the archives opened for EJB jars and empties the locator list.
 */
package com.ibm.etools.weblogic.server.debug.sourcelookup;

import com.ibm.etools.ear.earproject.EAREditModel;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.wls61.Weblogic61Server;
import com.ibm.etools.weblogic.server.wls70.Weblogic70Server;
import com.ibm.etools.weblogic.server.wls81.Weblogic81Server;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.sourcelookup.IJavaSourceLocation;
import org.eclipse.jdt.launching.sourcelookup.JavaProjectSourceLocation;
import org.eclipse.jdt.launching.sourcelookup.JavaSourceLocator;

public class WeblogicDebugSourceLocator implements ISourceLocator
{
	private static final IProject[]		NO_CHILD_PROJECT = new IProject[0];
	private static final ISourceLocator[]	NO_LOCATOR = new ISourceLocator[0];
	
	protected WeblogicServer			server;
	protected WeblogicConfiguration		config;
	protected IProject[]				projects;
	/**
	 * Starts empty, so getSourceElement returns null before initialize runs or after cleanup.
	 */
	protected ISourceLocator[]			sourceLocators = NO_LOCATOR;
	/**
	 * Holds the archive locations that own ZipFiles, so cleanup can release them.
	 */
	protected ArrayList 				archiveLocationList = new ArrayList();
	
	/**
	 * Constructor for WebLogicDebugSourceLocator
	 */
	public WeblogicDebugSourceLocator(WeblogicServer server, IProject[] projects)
	{
		super();
		
		this.server = server;
		this.config = server.getWeblogicConfiguration();
		this.projects = projects;
		
		initialize();
	}

	/**
	 * @see org.eclipse.debug.core.model.ISourceLocator#getSourceElement(IStackFrame)
	 */
	public Object getSourceElement(IStackFrame stackFrame)
	{		
		// Locators run in the order of the projects array, so an earlier project's sources take
		// precedence.
		int size = sourceLocators.length;
		
		for (int i = 0; i < size; i++)
		{
			Object sourceElement = sourceLocators[i].getSourceElement(stackFrame);
			
			if (sourceElement != null)
			{								
				return sourceElement;
			}
		}

		return null;
	}
	
	public String getWeblogicVersion()
	{
		// Subclasses are checked newest first; this assumes a newer server class may extend an
		// older one, so that a subclass is not matched as its parent. The result also names the
		// output folder that holds weblogic.xml.
		if(server instanceof Weblogic81Server)
			return "wls81";
		else if(server instanceof Weblogic70Server)
			return "wls70";			
		else if(server instanceof Weblogic61Server)
			return "wls61";
		else
			return null;
	}
	
	/**
	 * To release locked archive resources.
	 */
	public void cleanup()
	{
		for (int i = 0; i < archiveLocationList.size(); i++)
		{
			ModifiableArchiveSourceLocation location =
				(ModifiableArchiveSourceLocation)archiveLocationList.get(i);
			
			location.releaseArchive();
		}

		archiveLocationList.clear();
		// After cleanup the locator finds no source until it is rebuilt.
		sourceLocators = NO_LOCATOR;
	}
	
	public void addSourceLocation(IProject earProject)
	{
	}
		
	protected void initialize() 
	{
		Log.trace("Initializing WebLogic Debug Source Locator...");
	
		ArrayList locators = new ArrayList();
		ArrayList locations = new ArrayList();
		ArrayList projectsAdded = new ArrayList();
				
		// projectsAdded is shared across all top-level projects, so a Java project already used by
		// an earlier project is not added to a later locator.
		if (projects != null)
		{
			for (int i = 0; i < projects.length; i++)
			{
				IProject project = projects[i];
				
				if (project != null)
				{
					safeAdd(locations, project, projectsAdded);
				
					// For a project with no EAR nature this returns an empty array, so only the
					// project itself is added.
					IProject[] modules = getModuleMappedModuleProjects(project);
					
					for (int j = 0; j < modules.length; j++)
					{
						IProject module = modules[j];
					
						if (EJBNatureRuntime.hasRuntime(module))
						{
							safeAdd(locations, module, projectsAdded);
	
							// The EJB jar is looked for as <module name>.jar in the configured
							// archive folder and is added only if that file exists.
							IFile ejbJarFile = getGeneratedEjbSourceJarFile(module);
							
							if (ejbJarFile != null)
							{
								String zipFileName = ejbJarFile.getLocation().toOSString();
								ModifiableArchiveSourceLocation location =
									new ModifiableArchiveSourceLocation(zipFileName, null);
								
								locations.add(location);
								archiveLocationList.add(location);
							}
						}
						else if (J2EEWebNatureRuntime.hasRuntime(module))
						{
							safeAdd(locations, module, projectsAdded);
							
							// With an unknown server version there is no output folder, so no JSP
							// location is added.
							String outputDir = getWeblogicVersion();
							
							if (outputDir != null)
							{
								locations.add(new JspServletSourceLocation(module, outputDir));
							}
						}
					}
				}
								
				// Locations are gathered and then cleared for each top-level project, giving one
				// locator for each project that had at least one location.
				if (!locations.isEmpty())
				{
					IJavaSourceLocation[] locs = new IJavaSourceLocation[locations.size()];
					locations.toArray(locs);
					locators.add(new JavaSourceLocator(locs));
					locations.clear();
				}
			}
		}
		
		Log.trace("Finalizing the creation of WebLogic Debug Source Locator...");

		sourceLocators = new ISourceLocator[locators.size()];
		locators.toArray(sourceLocators);
	}
	
	protected IProject[] getModuleMappedModuleProjects(IProject project) 
	{
		if (EARNatureRuntime.hasRuntime(project)) 
		{
			EARNatureRuntime nature = EARNatureRuntime.getRuntime(project);
			// Read access must be released on the same owner object, which the finally block does
			// even if reading the modules fails.
			EAREditModel editModel = nature.getEarEditModelForRead(this);
			
			try
			{
				Set set = editModel.getModuleMappedModuleProjects();
				IProject[] retval = new IProject[set.size()];
				set.toArray(retval);
				return retval;
			}
			finally
			{
				editModel.releaseAccess(this);
			}
		}
		else
		{
			Log.trace("Project " + project.getName() + " has no EAR nature.");
			return NO_CHILD_PROJECT;
		}
	}
	
	protected IFile getGeneratedEjbSourceJarFile(IProject project)
	{
		IFolder folder = config.getEjbArchiveFolder();
				
		if (folder != null)
		{
			String fileName = project.getName() + ".jar";
			IFile file = folder.getFile(fileName);
	
			if (file != null && file.exists())
			{
				return file;
			}
		}
		
		return null;
	}

	/**
	 * Adds a project location only for projects with the Java nature, and only once; a nature
	 * check that fails is traced and skipped.
	 */
	private void safeAdd(List sourceLocations, IProject project, List projectsAdded)
	{
		try
		{
			if (project.hasNature(JavaCore.NATURE_ID))
			{
				IJavaProject javaProject = JavaCore.create(project);
			
				if (javaProject != null && !projectsAdded.contains(javaProject))
				{
					sourceLocations.add(new JavaProjectSourceLocation(javaProject));
					projectsAdded.add(javaProject);
				}
			}
		} 
		catch (CoreException ce)
		{
			Log.trace(ce);
		}
	}
}
