package com.ibm.etools.sqlj.exec;

import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Path utilities 
 */
public class PathUtil
{
	public static final String copyright = "(c) Copyright Sample Software Ltd. 2003."; //$NON-NLS-1$

    /**
     * Returns the properly Os name for a path.
     * @param path
     * @return String as a Java.io.File friendly name
     */

    public static String makeOSAbsolute(IProject project, IPath path)
    {
    	IPath defaultPath = null;
    	//Check to see if default location is a file that exists.
    	File defaultLocationFile = new File(path.toOSString());
    	// A path that already exists on disk is returned as is, without consulting the workspace.
    	if (defaultLocationFile.exists()) {
    		return path.toOSString();
    	}
    	
    	else {
    		// Otherwise the path is resolved as a workspace resource, relative to the project
    		// unless absolute.
    		IResource suggestedFile = PathUtil.getResource(project, path);
    		
    		if (suggestedFile != null && suggestedFile.exists()) {      
    			defaultPath = suggestedFile.getLocation();
    			if (defaultPath == null) {
    				//if defaultPath is null, just go with the suggestion.
    				defaultPath = path;
    			}
    		}
    		// no such resource
    		else {
    			// An empty string signals that neither the file system nor the workspace knows the
    			// path.
    			return "";
    		}
    	}
    	
    	if(defaultPath != null)
          return defaultPath.toOSString();
    	else
    		return "";
    }	    

    /**
     * Returns the project's output directory as a string suitable for
     * passing to SQLJ without modification.
     */
    public static String getOSOutputDirectory(IProject currentProject)
    {
      IContainer outputContainer = PathUtil.getProjectOutputContainer(currentProject);
      // Throws NullPointerException for a null project, since getProjectOutputContainer then
      // returns null.
      IPath outputPath = outputContainer.getLocation();
      
      return outputPath.toOSString();
    }
    
    public static IResource getResource(IProject project, IPath inputPath)
    {   
      if (inputPath == null)
        return null;
        
      // Absolute paths are workspace-rooted, so they are looked up from the workspace root rather
      // than the project.
      if (inputPath.isAbsolute())
        // save us a search if the path is absolute
        return ResourcesPlugin.getWorkspace().getRoot().findMember(inputPath); 
      else
        return project.findMember(inputPath);
    }
    
    public static IContainer getProjectOutputContainer(IProject currentProject)
    {
      if (currentProject == null)
        return null;
              
      IContainer projectContainer = currentProject;
  
      try
      {
          // Any failure reading the Java output location leaves the project itself as the
          // container.
          IPath outputLocation = JavaCore.create(currentProject).getOutputLocation();
          IResource outputResource = PathUtil.getResource(currentProject, outputLocation);
          
          // Only an existing folder or project is accepted; a missing or file output location
          // falls back to the project.
          if ((outputResource != null) && (outputResource.exists())
	       		&& (outputResource instanceof IContainer))
	      {
	       		projectContainer = (IContainer) outputResource;
	      }
      }
      catch (JavaModelException e)
      {
        // fall back to the project itself
      }
      
      return projectContainer;
    }
    
    /**
     * This function forcibly encloses the supplied String in double quotes for
     * Windows platforms, and returns unmodified for all other platforms.
     */
    public static String encloseInQuotes(String stringIn)
    {
      // Non-Windows names are returned untouched, including strings that contain spaces.
      if (!(System.getProperty("os.name").startsWith("Windows")))
        return stringIn;
      else
      {
        int len = stringIn.length();
        
        // A string already starting and ending with a quote is left alone, so quoting twice is
        // harmless; a lone '"' also counts as quoted.
        if ((len > 0)
          && (stringIn.charAt(0) == '\"')
          && (stringIn.charAt(len - 1) == '\"'))
        {
          // already has double quotes.  Don't add them.
          return stringIn;
        }
        
        // For example, C:\a b becomes "C:\a b", two characters longer.
        StringBuffer quotedStringOut = new StringBuffer(len+2);
        return quotedStringOut.append('"').append(stringIn).append('"').toString();
      }
    }    
    
}
