/*
 * Writes a statistics zip archive and reads single entries back out of an existing one. Calls must
 * follow this order: startup opens the output zip, storeFile adds entries and records their names
 * in list, and shutdown closes the zip. When shutdown is asked to merge, it first copies every
 * entry of the original archive (iFile) whose name was not stored in this session. Entry names
 * join the dirs elements and the file name with the platform separator, and the retrieve methods
 * rebuild the same name to find an entry.
 */
package com.ibm.etools.webfacing.stats;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class StatFileControl {
   private ZipOutputStream zipStream;
   private ZipFile zipFile;
   /**
    * Holds every ZipEntry passed to storeFile in this session; it starts with room for 10 and
    * grows by 10, and copyOriginal checks names against it.
    */
   private Vector list = new Vector(10, 10);
   private File file;
   private String zipFileName;
   private IFile iFile;
   
   public StatFileControl() {
   }
   
   public StatFileControl(IFile zFile) {
   	iFile = zFile;
   }
   
   /**
    * Finds the project's statistics file through StatSaver; any exception is logged and iFile
    * stays null, so copyOriginal will skip the merge.
    */
   public StatFileControl(IProject prj) {
	   try {
	   	    StatSaver s = new StatSaver(null);
		    iFile = s.findStatFile(prj);   	
	   } catch (Exception e) {
	   	  WFTrace.logError("StatFileControl.StatFileControl()", e);
	   }
   }
   
   
   /**
    * Null dirs gives just the file name. With "/" as the separator, dirs {"a","b/"} and "s.txt",
    * the name goes "a", then "a/", then "a/b/" (left as is, since it already ends with "/"), and
    * finally "a/b/s.txt".
    */
   private String buildSavedName(String[] dirs, String fileName) {
   			String name = "";
   			if (dirs != null) {
	   	        for(int i = 0; i < dirs.length; i++) {
	   	        	name = name.concat(dirs[i]);
	   			    if (name.endsWith(File.separator) == false) {
	   			        name = name.concat(File.separator);
	   			    }
	    	    }
 			}
   			name = name.concat(fileName);
   	        return name;
   }
   
   private void copyOriginal() {
   	   // Without an original archive there is nothing to merge, and the new zip holds only the
   	   // stored files.
   	   if (iFile == null) {  // No original
   	   	   return;
   	   }
   	   try {
   	   	  ZipFile zFile = new ZipFile(iFile.getLocation().toFile());
   	   	  ZipEntry zipE;
   	   	  
   	   	  Enumeration en = zFile.entries();
   	   	  while (en.hasMoreElements()) {
   	   	  	zipE = (ZipEntry)en.nextElement();
   	   	  	
   	   	  	// A name stored in this session takes precedence over the one from the original
   	   	  	// archive, so that entry is skipped. Running this only at shutdown means list is
   	   	  	// already complete.
   	   	  	if (notStoredYet(zipE)) {
   	   	  	   // The original entry object is reused and then filled from the original file in
   	   	  	   // 1024-byte chunks until read returns no more bytes.
   	   	  	   zipStream.putNextEntry(zipE);
   	   	  	   InputStream zIn = (InputStream)zFile.getInputStream(zipE);
   	   	       int rc = 0;
   	   	       byte [] arr = new byte[1024];
   	   	       rc = zIn.read(arr);
   	   	       while (rc > 0) {
   	   	          zipStream.write(arr, 0, rc);
   	   	  	      arr = new byte[1024];
      			  rc = zIn.read(arr);
      	       }
      	       zIn.close();
      	       zipStream.closeEntry();
      	       zIn = null;
      	       arr = null;
   	   	    }
      	    zipE = null;
   	    }
   	    zFile.close();
   	    en = null;
   	    zFile = null;
   	  } catch (Exception e) {
   	  	WFTrace.logError("StatFileControl.copyOriginal()", e);
   	  }
   }
   
   /**
    * Appends each dirs element to the temp directory path and creates it with mkdirs. For example,
    * {"a","b"} gives tmp/a, then tmp/a/b, then tmp/a/b/fileName. Unlike buildSavedName, dirs must
    * not be null here.
    */
   private String getTmpFileName(String[] dirs, String fileName) {
   	   	String name = WebFacingPlugin.getPlugin().getWDTtmpDirectory();
   	   	if (name.endsWith(File.separator) == false) {
   	   		name = name.concat(File.separator);
   	   	}
   	    
   	   	for(int i = 0; i < dirs.length; i++) {
   	   		name = name.concat(dirs[i]);
   	   		try {
   	   		  File f = new File(name);
   	   		  f.mkdirs();
   	   		} catch (Exception e) {
   	   			e.printStackTrace();
   	   		}
   	   		
   	   	    name = name.concat(File.separator);
      	}
      	
      	name = name.concat(fileName);
   	   	return name;
   	   
   }
    
   private String getTmpFileName(String fileName) {
   	   	String name = WebFacingPlugin.getPlugin().getWDTtmpDirectory();
   	   	if (name.endsWith(File.separator) == false) {
   	   		name = name.concat(File.separator);
   	   	}
   	    
   	   	name = name.concat(fileName);
   	   	return name;
   	   
   }
  
   /**
    * Returns true when the name is absent from list, comparing names without regard to case; an
    * empty list gives true at once.
    */
   private boolean notStoredYet(ZipEntry zipE) {
   	   boolean found = true;

   	   String existingFileName;   	   
   	   ZipEntry zipN;
   	   String newFileName = zipE.getName();
   	   
   	   if (list.size() <= 0) {
   	   	   return true;
   	   }
   	   
   	   for(int i = 0; i < list.size(); i++) {
   	   	  zipN = (ZipEntry)list.elementAt(i);
   	   	  existingFileName = zipN.getName();
   	   	  if (newFileName.equalsIgnoreCase(existingFileName)) {
   	   	  	  found = false;
   	   	  	  break;
   	   	  }
   	   }
   	   return found;
   }
   
   
   /**
    * Extracts the entry to a flat file in the plugin temp directory, named only by fileName. The
    * entry lookup by getEntry is exact and case-sensitive. The result is null only when the entry
    * is absent; after a logged exception the temp path is still returned.
    */
   public String retrieveFile(String [] dirs, String fileName) {
   	   String outputFile = getTmpFileName(fileName);
   	   String zipFile = buildSavedName(dirs, fileName);
   	   
   	   try {
   	   	  ZipFile zf = new ZipFile(iFile.getLocation().toFile());
   	   	  ZipEntry ze = zf.getEntry(zipFile);
   	   	  if (ze == null) {
   	   	  	  zf.close();
   	   	  	  zf = null;
   	   	  	  return null;
   	   	  }
   	   	  InputStream zIn = zf.getInputStream(ze);
   	   	  FileOutputStream fOut = new FileOutputStream(outputFile);
   	   	  int rc = 0;
   	   	  
   	   	  byte[] b = new byte[512];
   	   	  while (true) {
   	   	  		b = new byte[512];
   	   	  		// Copies in 512-byte reads; a negative count marks the end of the entry.
   	   	  		rc = zIn.read(b, 0, 512);
   	   	  		if (rc < 0) break;
   	   	  		fOut.write(b, 0, rc);
   	   	  }
   	   	  
   	   	  zIn.close();
   	   	  fOut.flush();
   	   	  fOut.close();
   	   	  zf.close();
   	   	  
   	   	  zf = null;
   	   	  ze = null;
   	   	  zIn = null;
   	   	  fOut = null;
   	   	  return outputFile;
   	   } catch (Exception e) {
   	   	  WFTrace.logError("StatFileControl.retrieveFile()", e);
   	   }
   	   return outputFile;
   }
   
   
   /**
    * Writes the entry to outDir/fileName. Unlike retrieveFile, it returns null both when the entry
    * is absent and when any exception is logged.
    */
   public String retrieveFileTo(String outDir, String [] dirs, String fileName) {
   	   String outputFile;
   		
   	   if (outDir.endsWith(File.separator) == false) {
   	   		outDir = outDir.concat(File.separator);
   	   }
   	   outputFile = outDir.concat(fileName);
   	   String zipFile = buildSavedName(dirs, fileName);
   	   
   	   try {
   	   	  ZipFile zf = new ZipFile(iFile.getLocation().toFile());
   	   	  ZipEntry ze = zf.getEntry(zipFile);
   	   	  if (ze == null) {
   	   	  	  zf.close();
   	   	  	  zf = null;
   	   	  	  return null;
   	   	  }
   	   	  InputStream zIn = zf.getInputStream(ze);
   	   	  FileOutputStream fOut = new FileOutputStream(outputFile);
   	   	  int rc = 0;
   	   	  byte[] b = new byte[512];
   	   	  while (true) {
   	   	  		b = new byte[512];
   	   	  		rc = zIn.read(b, 0, 512);
   	   	  		if (rc < 0) break;
   	   	  		fOut.write(b, 0, rc);
   	   	  }
   	   	  zIn.close();
   	   	  fOut.flush();
   	   	  fOut.close();
   	   	  zf.close();
   	   	  
   	   	  zf = null;
   	   	  ze = null;
   	   	  zIn = null;
   	   	  fOut = null;  	   	  
   	   	  
   	   } catch (Exception e) {
   	   	  WFTrace.logError("StatFileControl.retrieveFileTo()", e);
   	   	  return null;
   	   }
   	   return outputFile;
   }   
   
   /**
    * Mirrors dirs below the temp directory, creating the folders first, so the extracted file
    * keeps its archive path. It returns null only for an absent entry; after a logged exception
    * the path is still returned.
    */
   public String retrieveFileWithDirs(String [] dirs, String fileName) {
   	   String outputFile = getTmpFileName(dirs, fileName);
   	   
   	   String zipFile = buildSavedName(dirs, fileName);
   	   
   	   try {
   	   	  ZipFile zf = new ZipFile(iFile.getLocation().toFile());
   	   	  ZipEntry ze = zf.getEntry(zipFile);
   	   	  if (ze == null) {
   	   	  	  zf.close();
   	   	  	  zf = null;
   	   	  	  return null;
   	   	  }
   	   	  InputStream zIn = zf.getInputStream(ze);
   	   	  FileOutputStream fOut = new FileOutputStream(outputFile);
   	   	  int rc = 0;
   	   	  byte[] b = new byte[512];
   	   	  while (true) {
   	   	  		b = new byte[512];
   	   	  		rc = zIn.read(b, 0, 512);
   	   	  		if (rc < 0) break;
   	   	  		fOut.write(b, 0, rc);
   	   	  }
   	   	  zIn.close();
   	   	  fOut.flush();
   	   	  fOut.close();
   	   	  zf.close();
   	   	  
   	   	  zf = null;
   	   	  ze = null;
   	   	  zIn = null;
   	   	  fOut = null;  	   	  
   	   } catch (Exception e) {
   	   	  WFTrace.logError("StatFileControl.retrieveFileWithDirs()", e);
   	   }
   	   return outputFile;
   }  
   
   public void setOriginalZip(IFile cFile) {
   	iFile = cFile;
   }
   
   /**
    * Merging runs before the flush and close because copyOriginal writes into the still-open
    * zipStream. If startup failed, zipStream is null and the exception is logged.
    */
   public void shutdown(boolean mergeFiles) {
   	  try {
   	  	 if (mergeFiles == true) {
   	  	 	copyOriginal();
   	  	 }
   		 zipStream.flush();
   		 zipStream.close();
   		 zipStream = null;
   	  } catch (Exception e) {
   	  	WFTrace.logError("StatFileControl.shutdown()", e);
   	  }
   }
   
   /**
    * Creates or overwrites webfacing.statistics in dir. storeFile and shutdown need the zipStream
    * opened here, so this must be called before either.
    */
   public void startup(String dir) {
   	  if (dir.endsWith(File.separator) == false) {
   	  	dir = dir.concat(File.separator);
   	  }
   	  zipFileName = dir.concat("webfacing.statistics");
   	  try {
   	  	File file = new File(zipFileName);
	    FileOutputStream fOutStream = new FileOutputStream(file);

   	  	zipStream = new ZipOutputStream(fOutStream);
   	  } catch (Exception e) {
   	  	WFTrace.logError("StatFileControl.startup()", e);
   	  }
   }
   
   public void storeFile(String[] dirs, String fileName, InputStream in) {
   	
   	  ZipEntry zEntry = new ZipEntry(buildSavedName(dirs, fileName));
   	  // The name is recorded before writing, so it counts as stored and overrides the original
   	  // entry even if the copy below fails.
   	  list.addElement(zEntry);
   	  
      try {
	   	  zipStream.putNextEntry(zEntry);
	   	  int rc = 0;
	   	  byte [] bArray = new byte[512];
	   	  rc = in.read(bArray);
	   	  
	   	  // Reads 512 bytes at a time until read returns 0 or less. The caller's stream is closed
	   	  // here, and the entry is closed so the next storeFile can start a new one.
	   	  while (rc > 0) {
	   	  	  zipStream.write(bArray, 0, rc);
	   	  	  bArray = new byte[512];
   			  rc = in.read(bArray);
	      }
	      in.close();
	      zipStream.closeEntry();
      } catch (Exception e) {
   	      WFTrace.logError("StatFileControl.storeFile()", e);
   	  }
   }
     	  
}
