package com.ibm.etools.webfacing.wizard.util;

import com.ibm.as400ad.webfacing.common.WebFacingFileFilter;
import com.ibm.etools.webfacing.WFTrace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;

/**
 * This class provides utility methods to copy a file from source to target.
 */
public class FileCopier {

     private static final String copyRight = new String (
          "(C) Copyright Sample Software 1999-2002 all rights reserved");

     /**
      * This method copies a file from source to target.
      * 
      * @param srcName
      *            String The source file with or without path. If a pathname is 
      *            not specified, the file is copied from the application execution
      *            directory. 
      * @param destName
      *            String The destination file name with or without path.  If the
      *            name is a directory, the file name of the source is added
      *            to the destination name and the resulting full file name becomes 
      *            the target file name.
      * @exception Exception
      *                error occurred during copy operation
      */
     public static void copy(String srcName, String destName) throws Exception {

          // empty names?
          if (srcName.length() == 0 || destName.length() == 0) {
               // Empty names are ignored silently rather than reported.
               return;
          }

          // create the Java file objects
          File src = new File(srcName);
          File dest = new File(destName);
          
          // if destination is a directory, glue on the source's file name
          if (dest.isDirectory()) {
               // For example "a/x.txt" copied to existing directory "b" becomes "b/x.txt".
               dest = new File(dest, src.getName());
          }
          
          // an existing destination is not overwritten
          if (dest.exists()) {
               // Skipping an existing target means repeated copies never overwrite earlier output.
               return;
          }

          // copy the file
          WFTrace.logInfo ("Copying " + src.getPath() + " to " + dest.getPath());
          FileInputStream inStream = new FileInputStream(src);
          // The false flag truncates rather than appends, though dest is known not to exist here.
          FileOutputStream outStream = new FileOutputStream(dest.getPath(), 
                                                            false);
          byte[] buffer = new byte[1024];
          int length;
          // Copies in 1024-byte chunks until read returns -1 at end of file.
          while ((length = inStream.read(buffer)) > 0) {
               outStream.write(buffer, 0, length);
          }
          // Streams are closed only on success; an exception during the loop leaves both open.
          inStream.close();
          outStream.close();
          WFTrace.logInfo ("copy - end of copy");
     }
     
     /**
      * This method copies one or more files from sourceDir to destinationDir.
      * 
      * @param srcDirName
      *            String The full name of the source file or directory with path.
      *            If a pathname is not specified, the file is copied from the
      *            application execution directory.
      * @param destDirName
      *            String The full name of the destination directory with
      *            path.  
      * @param filter
      *            WebFacingFileFilter the filter that narrows down the list of 
      *            files to be copied.
      * @exception Exception
      *                error occurred during copy operation.
      */

     public static void copy(String srcDirName, String destDirName, WebFacingFileFilter filter) throws Exception {
     	
     	// initialization
     	String[] fileNames = null;
     	String fullFileName = null;
          
          // create the Java File objects
          File srcDir = new File(srcDirName);
          File destDir = new File(destDirName);

          // create the destination directory if it doesn't already exist
		if (! destDir.exists())
			destDir.mkdirs();
          
          // the target should be a directory
          if (! destDir.isDirectory())
               return;
          
          // if srcDirName is not a directory, it is a file 
          // and can be copied. Otherwise it's a directory,
          // and its contents should be copied
          if (! srcDir.isDirectory()) {
               // A plain file is copied into the destination directory under its own name.
               copy (srcDirName, destDirName);
               return;
          }
          else { // it's a directory
               if (filter != null) {
                    // The filter is cast to FilenameFilter, so WebFacingFileFilter must implement
                    // that interface or this cast fails.
                    fileNames = srcDir.list((FilenameFilter) filter);     // list files
               }
               else {
                    fileNames = srcDir.list();
               }
               // Subdirectory names are passed to the single-file copy, which opens them as files;
               // there is no recursion.
               for (int i = 0; i < fileNames.length; i++) {
                    // Builds the child path with the platform separator, so "src" and "a.txt" give
                    // "src/a.txt" on Unix.
                    fullFileName = srcDirName + File.separator + fileNames[i];
                    copy (fullFileName, destDirName);
               }
          }
          return;
  	}
     
     /**
      * This method copies one file from source to destination.
      * 
      * @param fromDir
      *            String The source directory, prepended to fileImageName when
      *            that name has no path.  
      * @param toDir
      *            String The destination directory with path.
      * @param fileImageName 
      *            String The name of the source file, with or without path.
      * @return String the file name without path, or null if no name was given.
      * @exception Exception
      *                error occurred during copy operation.
      */

     public static String copy(String fromDir,
                               String toDir,
                               String fileImageName) throws Exception {
     	    // initialization
     	    String fromName = null;
     	    String newName = null;
     	    String name = null;
     	    
     	    WFTrace.logInfo("In copy(): " + fromDir + " " + toDir + " " + fileImageName);
     	    if (fileImageName != null && fileImageName.length() > 0) {
     	    
     	    	// there is a file name specified
     	        int index = fileImageName.lastIndexOf(File.separator);
               if (index == -1) {
                    name = fileImageName;
               	   // Plain concatenation: fromDir and toDir must already end with a separator, for
               	   // example "in/" plus "a.txt" gives "in/a.txt".
               	   fromName = fromDir + fileImageName;
               	   newName = toDir + fileImageName;
               }
               else {
               	   // skip past last separator to get the file name
                    name = fileImageName.substring(index+1);
                    // A name that already has a path is used as given and fromDir is ignored.
                    fromName = fileImageName;  
                    newName = toDir + name;
               }
     	    }
     	    if (fromName != null && newName != null) {
     	    	WFTrace.logInfo("In copy(): " + fromName + " " + newName);
	    	    // copy the file
	   	    	copy(fromName, newName);	
     	    }
	    	// Returns the bare name even when no copy happened.
	    	return name;
	}

     /**
      * This method checks if a file exists.
      * 
      * @param fullFileName
      *            String The full pathname of the file. 
      * @return boolean The flag to indicate whether the file exists or not;
      *             true if the file exists, false if not.
      */

     public static boolean fileExists(String fullFileName) {
    	    File src = new File(fullFileName);
	       if (src.exists()) 
		        return true;
	       else
		        return false;			  
	}
}
