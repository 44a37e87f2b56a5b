/*
 * Checks whether a file's project holds another file with the same extension, ignoring case, by
 * walking the project's folders depth first. The fields pass state between the public check, the
 * scan and the recursion, and are reset at the start of each check.
 */
package com.ibm.etools.mft.integration.perspective.internal.dialogs;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class RecursiveFileFinder 
{
	boolean onlyOne = true;
	String fileExtension = null;
	IProject prj = null;
	IFile originalFile = null;
	
		
	public boolean isThisTheOnlyFileOfThisTypeInSameProject(IFile file)
	{
		scanForFilesOfSameTypeOtherThanThisOneInSameProject(file);
		// TRUE if no other file with the same extension was found
		return onlyOne;						
	}
	
	private void scanForFilesOfSameTypeOtherThanThisOneInSameProject(IFile file)
	{
		// Resetting here keeps an earlier false result from leaking into this check.
		onlyOne = true;
		originalFile = file;
		prj = file.getProject();
		String fileExt = file.getFileExtension();
		if (fileExt==null) fileExt = "";
		fileExtension = fileExt.toUpperCase();
		// A file with no extension is never scanned and counts as the only one.
		if (fileExtension.trim().length()>0)
			recurse(prj);		
	}
	
	private void recurse(IContainer cntr)
	{
	    // Once a match is found, remaining containers return at once.
	    if (onlyOne==false) return;
	    
	    IResource[] resources = null;
	    try{
	      resources = cntr.members();
	    }
	    catch (Exception ex){} // ignore
	    
	    IResource res = null;
	    if (resources!=null && resources.length>0)
	    {
	      for(int i = 0; i < resources.length; i++) 
	      {
	        res = resources[i];
	        if (res instanceof IFile)
	        {
	          IFile definitelyIFile = (IFile)res;
	          // Skip the original file
	          if (definitelyIFile.equals(originalFile)) continue;
	          
	          String extension = definitelyIFile.getFileExtension();
	          
	          if (extension==null) extension="";
	          String newExtension = extension.toUpperCase();
	          
	          // If the extensions match, onlyOne is false
	          if (fileExtension.equals(newExtension))
	          {
	            onlyOne = false;
	            return;
	          }
	            
	        }
	        else if (res instanceof IContainer)
	        {
	          recurse((IContainer)res);    
	        }
	      } /* for */
	    }   
	}	
}
