/*
 * Reports whether a folder is exactly its project's Java output location. Each project's output
 * path is cached in a map the first time it is asked about, so JDT is queried once per project for
 * each validator instance. Projects without the Java nature, or whose lookup failed, are cached as
 * null and always answer false. Missing or closed projects answer false and are not cached.
 */
package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.HashMap;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class OutputFolderValidator 
{
  public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  private HashMap projectToDir = new HashMap(); 
  
  
  public OutputFolderValidator() 
  {
    super();
  }

  public boolean isJavaOutputDirectory(IFolder newFolder)
  {
    IProject project = newFolder.getProject(); 
    IPath outputPath;
    try 
    {     
      if (!project.exists() || !project.isOpen())
        return false; 

      // containsKey rather than get, because null is a cached answer ("no output folder") and must
      // not be mistaken for a project not yet seen.
      if (!projectToDir.containsKey(project))
      {
        if (!project.hasNature("org.eclipse.jdt.core.javanature")) 
        {
          projectToDir.put(project, null); 
        }
        else 
        {
          IJavaProject p = JavaCore.create(project); 
          try 
          {
            outputPath = p.getOutputLocation(); 
            projectToDir.put(project, outputPath); 
            if (outputPath != null)
            {
              // Full workspace paths must match exactly, so with output /P/bin the folder /P/bin
              // is true but /P/bin/classes is false.
              if (newFolder.getFullPath().equals(outputPath))  
              {
                return true; // it is an output folder
              }
            }
          }
          catch (JavaModelException ex) { 
            // Caching null here stops later calls for this project from retrying the failed
            // lookup.
            projectToDir.put(project, null); 
            UtilityPlugin.getInstance().getMsgLogger().write(IStatus.ERROR, ex);  
          }
        }
      }
      else 
      {
        outputPath = (IPath) projectToDir.get(project); 
        if (outputPath != null)
        {
          if (newFolder.getFullPath().equals(outputPath)) 
          {
            return true; // it is an output folder
          }      
        }    
      }
    }
    catch (CoreException ce) {
      // A failure in hasNature is logged and gives false; nothing was cached, so the next call for
      // this project tries again.
      UtilityPlugin.getInstance().getMsgLogger().write(IStatus.ERROR, ce);  
    }
    return false; 
  }
}
