/*
 * Deletes directory trees on the local file system and can spare one file name at any depth. A
 * name is matched case-insensitively. Errors are logged and not thrown. A file that will not
 * delete now is scheduled for removal when the JVM exits. A directory that still holds a kept file
 * or a locked file stays, because its delete call fails quietly.
 */
package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.WFTrace;

import java.io.File;

/**
 * Utility methods for deletting files and directories
 * 
 * 
 */
public class FileSysUtilities
{
  /**
   * When null, no file is spared; otherwise any file with this name, in any letter case, is left
   * in place.
   */
  private String keepFileName = null;
  public FileSysUtilities()
  {
    super();
  }

  public FileSysUtilities(String keepFileName)
  {
    this.keepFileName = keepFileName;
  }

  /**
   * Removes each immediate subdirectory, itself included, but leaves files lying directly in path.
   * For example, with a.txt and sub/ in path, sub goes and a.txt stays.
   */
  public void deleteSubDirectories(String path)
  {
    try
    {
       File dir = new File(path);
      File[] files =  dir.listFiles();
      for (int i = 0; i < files.length; i++)
      {
        File file = files[i];
        if (file.isDirectory())
        {
          deleteSubStructure(file.getAbsolutePath(), true);
        }        
      }
    }
    catch (Exception e)
    {
      WFTrace.logError("FileSysUtilities.deleteSubDirectories()",e); 
    }
  }
   /**
    * Delete directories and files below the directory given
    */
  public void deleteSubStructure(String dirPath, boolean deleteSelf )
  {
  try
  {  
		File folder = new File(dirPath);
	  File[] files = folder.listFiles();
	  for(int i = 0; i < files.length; i++)
		{
		  File file = files[i];
		  if (file.isFile())
		  {
			deleteFile(file);
		  }
		  else
		  {
			deleteDir(file);
		  }
		}
	  // With deleteSelf false the folder is emptied but kept; with true its own delete is tried
	  // last, after its contents.
	  if (deleteSelf)
		{
	    	folder.delete();
	    }
	  }
	  catch (Exception e)
	  {
      WFTrace.logError("FileSysUtilities.deleteSubStructure(..)",e); 
	  }  
  }
   // Deletes a file from the filesystem
   private void deleteFile(File file)
   {
     try
     {
       // The kept file is skipped before any delete is tried.
       if (keepFileName != null  && keepFileName.equalsIgnoreCase(file.getName()))
       {
         return;  // keep this file
       }
       boolean ok = file.delete();
       if (! ok) {
         // means, a resource may have the file open, can't do anything, try next time.
         WFTrace.logWarning("FileSysUtilities.deleteFile() failed: " + file.getAbsolutePath());
          // Retries the delete when the JVM shuts down.
          file.deleteOnExit();
       }
     }
     catch (Exception re)
     {
      WFTrace.logError("FileSysUtilities.deleteFile(File)",re);  
     }  
  }
  
   // Deletes a directory from the filesystem
   private void deleteDir(File folder)
   {
     try
     {
       File[] files = folder.listFiles();
        
       // listFiles returns null for a non-directory or on an I/O error; that case is treated like
       // an empty folder, and a plain delete is tried.
       if (files == null || files.length == 0)
       {
         boolean ok = folder.delete();
         if (! ok)
           WFTrace.logWarning("FileSysUtilities.deleteDir() failed: " + folder.getAbsolutePath());
       }
       else{
         // Recurses depth first so children are gone before the folder's own delete.
         for(int i = 0; i < files.length; i++)
         {
           File file = files[i];
           if (file.isFile())
           {
             deleteFile(file);
           }
           else
           {
             deleteDir(file);
           }
         } 
         // all subdirectories/files have been deleted
         folder.delete();
       }
     }
     catch (Exception e)
     {
      WFTrace.logWarning("FileSysUtilities.deleteDir()"+ e);  
     }  
  }

 
}
