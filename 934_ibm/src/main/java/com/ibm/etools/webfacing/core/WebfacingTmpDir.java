/*
 * Creates and removes randomly named scratch directories under the plugin's state location.
 * crtTmpDir builds the path, stores it in tempDir, clears any directory already there and creates
 * it. Deletion removes files, then subdirectories, then the emptied directory, and errors are
 * logged, not thrown.
 */
package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;

import java.io.File;
import java.util.Random;

public class WebfacingTmpDir {
	
	/**
	 * Full path of the current scratch directory, read by the no-argument deleteTmpDir.
	 */
	private String tempDir;
	/**
	 * Holds only the suffix appended to the state location, such as "\tmpsrc42".
	 */
	private String temporaryDirectory;	
	public void crtTmpDir(String t)
	{
		tempDir = WebFacingPlugin.getPlugin().getStateLocation().toOSString();		
		temporaryDirectory  = "\\tmp"+t;
		
		java.util.Random random = new java.util.Random();
		// Random suffix for the directory name
		int	rng = random.nextInt(9999);
		Integer ss = new Integer(rng);
		// With t "src" and rng 42 this gives "\tmpsrc42"; nextInt(9999) yields 0 to 9998, so names
		// can repeat.
		temporaryDirectory = temporaryDirectory.concat( ss.toString() );				
		tempDir = tempDir.concat(  temporaryDirectory );
		try
		{
			File f= new File(tempDir);
			// A name clash is handled by deleting the old directory, so mkdir starts from an empty
			// one.
			if (f.exists()) {
				deleteTmpDir();
			}
			f.mkdir();			
		}
		catch(Exception e)
		{
			WFTrace.logError("WebfacingTmpDir.crtTmpDir()", e);			
		}
	}
	public void crtTmpDir()
	{
		crtTmpDir("");
	}
	public String crtTmpSrcDir()
	{
		crtTmpDir("src");
		return tempDir;
	}
	
	public void deleteAllTmps()
	{
		// Leaves tempDir set to the state location itself afterwards.
		tempDir = WebFacingPlugin.getPlugin().getStateLocation().toOSString();
		try
		{
			FileSysUtilities febUtils = new FileSysUtilities();
			febUtils.deleteSubDirectories(tempDir);
		}
		catch(Exception e)
		{
			// do nothing
		}		
	}

	public void deleteTmpDir()
	{
		try
		{
			File tempD = new File(tempDir);
			String [] tempDirFiles = tempD.list();
			File currentFile;
			// list() returns null for a missing path; the exception this raises is caught and
			// logged.
			for(int index=0; index < tempDirFiles.length; ++index)
			{
				currentFile = new File(tempDir + File.separator + tempDirFiles[index]);
				if(currentFile.isFile())
				{
					currentFile.delete();
				}
				else if(currentFile.isDirectory())
				{
					deleteTmpDir(tempDir + File.separator + tempDirFiles[index]);
				}
			}
			// Runs after the contents are gone, since File.delete cannot remove a non-empty
			// directory.
			tempD.delete();
		}
		catch(Exception e)
		{
			WFTrace.logError("WebfacingTmpDir.deleteTmpDir()", e);
		}
	}

	public void deleteTmpDir(String myTmpDir)
	{
		try
		{
			File tempD = new File(myTmpDir);
			String [] tempDirFiles = tempD.list();
			File currentFile;
			for(int index=0; index < tempDirFiles.length; ++index)
			{
				currentFile = new File(myTmpDir + File.separator + tempDirFiles[index]);
				if(currentFile.isFile())
				{
					currentFile.delete();
				}
				else if(currentFile.isDirectory())
				{
					deleteTmpDir(myTmpDir + File.separator + tempDirFiles[index]);
				}
			}
			tempD.delete();
		}
		catch(Exception e)
		{
			WFTrace.logError("WebfacingTmpDir.deleteTmpDir()", e);
		}
	}

	public String getTempDir() {
		return tempDir;
	}

	public String getTemporaryDirectory() {
		return temporaryDirectory;
	}

	public void setTempDir(String string) {
		tempDir = string;
	}

	public void setTemporaryDirectory(String string) {
		temporaryDirectory = string;
	}

}
