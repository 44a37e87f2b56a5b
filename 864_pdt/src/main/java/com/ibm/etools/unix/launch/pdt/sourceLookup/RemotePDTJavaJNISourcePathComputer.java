package com.ibm.etools.unix.launch.pdt.sourceLookup;

import com.ibm.debug.pdt.core.sourcelocator.RemoteEngineContainer;
import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.launch.remoteJava.IUniversalJavaLaunchConstants;
import com.ibm.etools.systems.launch.sourceLookup.RemoteFolderSourceContainer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourcePathComputerDelegate;
import org.eclipse.jdt.launching.sourcelookup.containers.JavaSourcePathComputer;
import org.eclipse.rse.core.model.IHost;

public class RemotePDTJavaJNISourcePathComputer
   implements ISourcePathComputerDelegate, IUniversalJavaLaunchConstants
{
   // Unique ID used when creating a source lookup path computer element in an XML extension
   public static final String ID = "com.ibm.etools.unix.launch.pdt.sourceLookup.RemotePDTJavaJNISourcePathComputer";

   // Component used to compute the source containers used for local Java programs
   protected JavaSourcePathComputer javaSourcePathComputer = null;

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
    // Defaults to true, so a configuration without this attribute takes the project-based branch.
    boolean hasAssociatedProject = configuration.getAttribute(
                                      "com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject",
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

       String sourcePath = null;

       // Use the working directory to create the source path
       String workingDirectory = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", "");
       // With an empty-string default this is null only if the attribute itself is stored as null;
       // an empty working directory is passed on unchanged.
       if (workingDirectory == null)
       {
          workingDirectory = "/";
       }

       sourcePath = UniversalLaunchUtil.createSourcePath(workingDirectory,
                                                         systemConnectionProfileName,
                                                         systemConnectionAliasName);
 
       // The trailing true is passed to RemoteFolderSourceContainer as its third constructor
       // argument; the remote engine container is always added after the folder.
       return new ISourceContainer[] {new RemoteFolderSourceContainer(systemConnection, new Path(sourcePath), true),
                                      new RemoteEngineContainer()
                                   };
    }
    else
    {
       // The Java path computer is created lazily once and reused on later calls from this
       // instance.
       if (javaSourcePathComputer == null)
       {
          javaSourcePathComputer = new JavaSourcePathComputer();
       }
 
       // Java containers come first, so they are searched before the remote engine container
       // appended at the end.
       ISourceContainer[] jcontainers = javaSourcePathComputer.computeSourceContainers(configuration,
                                                                                       monitor);
       List<ISourceContainer> containers = new ArrayList<ISourceContainer>();
       for (int j = 0; j < jcontainers.length; j++)
       {
          containers.add(jcontainers[j]);
       }

       // Create a container for remote objects
       containers.add(new RemoteEngineContainer());

       // Copy to an array sized to the list; for three Java containers the result has four
       // entries.
       return containers.toArray(new ISourceContainer[containers.size()]);
    }
 }
}
