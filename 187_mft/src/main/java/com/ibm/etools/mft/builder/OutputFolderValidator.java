/*
 * Decides whether a folder is the Java output location of its project. It caches one answer per
 * project in a map, with null standing for a non-Java project or an output location that could not
 * be read. Later calls for that project only compare paths.
 */
package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.uri.URIPlugin;

import java.util.HashMap;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class OutputFolderValidator 
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Entries are never removed, so each open project's output location is read at most once per
   * instance.
   */
  private HashMap projectToDir = new HashMap();
  
  public boolean isJavaOutputDirectory(IFolder folder)
  {
		IProject project = folder.getProject();
		try 
		{
			// A missing or closed project gives false and is not cached.
			if (!(project.exists() && project.isOpen())) return false;
			// containsKey rather than get, because a cached null is a real answer meaning no
			// output folder.
			if (projectToDir.containsKey(project)) 
			{		
				IPath binPath = (IPath) projectToDir.get(project);
				if (binPath != null && folder.getFullPath().equals(binPath))
					return true;
				else
					return false;
			}
			else
			{
				if (!project.hasNature(org.eclipse.jdt.core.JavaCore.NATURE_ID)) 
				{
					projectToDir.put(project,null);
					return false;
				}
				IJavaProject javaProject = JavaCore.create(project);
				try 
				{
					IPath binPath = javaProject.getOutputLocation();
					projectToDir.put(project,binPath);
					if (binPath != null && folder.getFullPath().equals(binPath))
						return true;
					else
						return false;
				} 
				catch (JavaModelException exc) 
				{
					// Output location could not be read; remember the project as having none
					projectToDir.put(project,null);
					URIPlugin.writeMsg(4, exc.getMessage(), exc);
					return false;
				}
			}
		}
		catch (CoreException exc) 
		{
			// A CoreException, such as one from hasNature, is logged as severe; false is returned
			// and nothing is cached.
			URIPlugin.writeMsg(java.util.logging.Level.SEVERE.intValue(), exc.getMessage(), exc);
			return false;
		}
  }
}
