package com.ibm.etools.unix.launch.pdt.sourceLookup;

import com.ibm.debug.pdt.core.sourcelocator.RemoteEngineContainer;
import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.launch.sourceLookup.RemoteFolderSourceContainer;
import com.ibm.etools.unix.launch.pdt.IUniversalPDTLaunchConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourcePathComputerDelegate;
import org.eclipse.debug.core.sourcelookup.containers.ProjectSourceContainer;
import org.eclipse.rse.core.model.IHost;

/**
 * Computes source containers for a remote PDT launch, either from the remote working directory or
 * from the associated workspace project.
 */
public class RemotePDTSourcePathComputer
   implements ISourcePathComputerDelegate, IUniversalPDTLaunchConstants
{
   // Unique ID used when creating a source lookup path computer element in an XML extension
   public static final String ID = "com.ibm.etools.unix.launch.pdt.sourceLookup.RemotePDTSourcePathComputer";

   // --------------------------------------------------
   // Implementation of ISourcePathComputerDelegate
   // --------------------------------------------------
   /**
    * @see ISourcePathComputerDelegate#getId()
    */
   public String getId()
   {
      return ID;
   }
 
	/**
	 * @see ISourcePathComputerDelegate#computeSourceContainers(ILaunchConfiguration, IProgressMonitor)
	 */
	public ISourceContainer[] computeSourceContainers(ILaunchConfiguration configuration,
                                                     IProgressMonitor monitor) throws CoreException
    {
	   // Defaults to true, so a configuration without this attribute resolves source through the
	   // project.
	   boolean hasAssociatedProject = configuration.getAttribute(
	                                     "com.ibm.etools.unix.launch.pdt.attr.HasAssociatedProject",
	                                     true);
	
	   // If no project is associated with the remote application, we must create a FolderSourceContainer
	   // for my working directory or I will not be able to see any remote source code.
	   if (!hasAssociatedProject)
	   {
	      // Get the SystemConnection to use when creating the ISourceContainer
	      String systemConnectionProfileName = configuration.getAttribute(
	                                              "com.ibm.etools.systems.launch.attr.SystemConnectionProfileName",
	                                              "");
	      String systemConnectionAliasName = configuration.getAttribute(
	                                            "com.ibm.etools.systems.launch.attr.SystemConnectionAliasName",
	                                            "");	   
         IHost systemConnection = UniversalLaunchUtil.getSystemConnection(systemConnectionProfileName,
                                                                          systemConnectionAliasName);
	
	      // Obtain the source path that will be used.  If the working directory is overridden, use the
         // parent directory of the main program.  Otherwise, use the working directory as the source path.
         String sourcePath = null;

		   // With the override set, source comes from the main program's directory rather than the
		   // working directory.
		   if (configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectoryOverride", false))
		   {
            // Use the parent directory of the main program
		      String programTxt = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Main", "");
		      // Only a slash after the first character yields a directory: "/home/u/app" gives
		      // "/home/u", while "/app" or "app" gives none.
		      int lastSlash = programTxt.lastIndexOf('/');
		      // If no directory is found, sourcePath stays null and is still passed to new Path
		      // below.
		      if (lastSlash > 0)
		      {
		         String workingDirectory = programTxt.substring(0, lastSlash);;
	            sourcePath = UniversalLaunchUtil.createSourcePath(workingDirectory,
			                                                    systemConnectionProfileName,
			                                                    systemConnectionAliasName);
		      }
		   }
	      else
	      {
	         // Use the working directory to create the source path
	         String workingDirectory = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory", (String)null);
	         // The null default means a missing attribute falls back to the root directory "/".
	         if (workingDirectory == null)
	         {
	            workingDirectory = "/";
	         }
	         sourcePath = UniversalLaunchUtil.createSourcePath(workingDirectory,
	                                                           systemConnectionProfileName,
	                                                           systemConnectionAliasName); 
	      }
	
          // Returns here, so the project attribute is never read when no project is associated.
          return new ISourceContainer[] { new RemoteFolderSourceContainer(systemConnection, new Path(sourcePath), true),
                                          new RemoteEngineContainer()
	   	                                };
       }
	
       // Obtain the ISourceContainer that is for the project associated with my application
       String projectName = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", "");
       // A blank or whitespace-only project name yields an empty container array, without even the
       // remote engine container.
       if (projectName.trim().length() == 0)
       {
           return new ISourceContainer[] {};
       }
	
       // Create the ISourceContainer from an IProject
       IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);

       // Create a container for remote debugger engine objects
       return new ISourceContainer[] { new ProjectSourceContainer(project, true),
                                       new RemoteEngineContainer()
                                    };
    }
}
