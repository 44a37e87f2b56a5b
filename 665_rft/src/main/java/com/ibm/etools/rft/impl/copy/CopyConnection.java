package com.ibm.etools.rft.impl.copy;

import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IConnection;
import com.ibm.etools.rft.api.RemoteFile;
import com.ibm.etools.rft.util.Logger;
import com.ibm.etools.rft.util.WorkbenchUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
  * Connection that copies files between local paths and a target directory on the file system.
  */
public class CopyConnection implements IConnection 
{
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	private static final int BUFFER = 10240;
	/**
	 * Shared by every instance and thread through the static copyFile, so two copies running at
	 * once would interleave bytes in this buffer; 10240 bytes are read per pass.
	 */
	private static byte[] copyBuffer = new byte[BUFFER];

	protected String targetDir;
	protected boolean isUseSmartFileTransfer = true;
	protected String[] lastOperation;
	private boolean isAllowSmartDelete = false;
	
/** 
 * Constructor 
 */
public CopyConnection(CopyConnectionData cd)
{
	targetDir = cd.targetDir;
	// Paths are stored with '/' and always end in '/', so every method can build a full path by
	// plain concatenation of targetDir and a relative path.
	targetDir = targetDir.replace(File.separatorChar, '/');
	if (!targetDir.endsWith("/"))
		targetDir = targetDir + '/';
	isUseSmartFileTransfer = cd.isUseSmartFileTransfer;
}

/**
 * Close the connection
 */
public void close() 
	throws IOException
{
}

/** 
 * Copy a directory and its containing files & subdirectories to another location 
 * @param srcPath source, relative to the target directory
 * @param tgtPath the pathname of the destination directory, relative to the target directory
 * @param createDirs Create the target directory if it does not exist (including parents)
 * @param recursive Recursively copy the entire directory tree?
 * @param monitor progress monitor used for cancellation, may be null
 */
public void copyDirectory(String srcPath, String tgtPath, boolean createDirs, boolean recursive, IProgressMonitor monitor) throws IOException
{
	if (Logger.isLog())
		Logger.println(1, this, "copyDirectory()", "Copying directory: from=" + srcPath + ", to=" + tgtPath);
	int DIR_CREATED = 0;
	char separatorChar = '/';
		
	// Calculate target path 	
	tgtPath = WorkbenchUtil.removeBeginSeparator(tgtPath);
	String convertedDir = targetDir + tgtPath;
	if (Logger.isLog())
		Logger.println(1, this, "copyDirectory()", "Sending directory: " + convertedDir + "...");
	
	// Unlike sendDirectory, the source here is also resolved under targetDir, so this copies one
	// subtree of the target directory into another.
	File dir = new File(targetDir + srcPath);
	if (dir == null || !dir.exists() || !dir.isDirectory())
		return;
	
	// If the target directory does not exist, simply send entire directory
	File sendDir = new File(convertedDir);
	try 
	{
	    // When the target is created here, DIR_CREATED is set so the smart comparison against host
	    // files is skipped, since there is nothing on the host yet.
	    if (!sendDir.exists() && createDirs)
	    {
	    	DIR_CREATED = 1;
			createDirectory(tgtPath, createDirs);
		}
		else if (!sendDir.isDirectory())
		{
		    // Thrown only to reach the catch below, which reports every failure as a missing
		    // target directory.
		    throw new Exception();
		}
	}
	catch (Exception ex)
	{
		throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-TargetDirNotExist", convertedDir));
	}
		 	    	
	File[] children = dir.listFiles(); 

	// <FEATURE>
	// Only do this if target directory existed
	Vector vInHostNotInSource = new Vector();
	// With smart transfer on and the target already present, children becomes only new, changed or
	// directory entries, and vInHostNotInSource collects host entries absent from the source.
	if (DIR_CREATED == 0 && isUseSmartFileTransfer)
		children = createSmartSrcFileLst(children, srcPath, tgtPath, vInHostNotInSource);			 
	// </FEATURE>

	Iterator it = null;	
    for (int i = 0, length = children.length; i < length; i++)
    {
		if (children[i] != null)
		{			
			String lcl = children[i].getName();
			if (children[i].isDirectory() && recursive)
			{
				copyDirectory(srcPath + separatorChar + lcl, tgtPath + separatorChar + lcl, createDirs, recursive, monitor);
			}
			else if (children[i].isFile())
			{
				copyRemoteFile(srcPath + separatorChar + lcl, tgtPath + separatorChar + lcl);
			}
		}
		// Cancellation is checked after each child, so the child in progress always finishes and
		// the smart delete step is skipped entirely on cancel.
		if (monitor != null && monitor.isCanceled())
		{
			return;
		}
    }

	// <FEATURE>
	// If necessary delete the files on the host which are not on the source
	if (isAllowSmartDelete)
	{
		it = vInHostNotInSource.iterator();
		RemoteFile rf = null;
		Vector vDeleteFiles = new Vector();
		while (it.hasNext()) 
		{
			try 
			{
				rf = (RemoteFile)it.next();
				
				// If its a directory we must use removeDirectory() to recursively delete the contents
				if (rf.isDirectory())
					removeDirectory(rf.getPath(), true);
				else
					vDeleteFiles.addElement(rf.getPath());
			}
			catch(Exception ex)
			{
				// A failed directory removal is skipped so the rest of the list is still
				// processed.
				continue; 
			}
		}

		if (vDeleteFiles.size() > 0)
		{
			try 
			{
				String[] strPaths = new String[vDeleteFiles.size()];
				it = vDeleteFiles.iterator();
				int index = 0; 
				while (it.hasNext()) 
					strPaths[index++] = (String)it.next();
				deleteFiles(strPaths);
			}
			catch (Exception ex)
			{
				Logger.println(0, this, "copyDirectory()", "Cannot send delete the files.", ex);
			}
		}
	}
	// </FEATURE>

}

/**
* Copy a file to the provided path, keeping its modification time.
*/
private static void copyFile(String from, String to)
	throws IOException
{
	FileInputStream  in = null;
	FileOutputStream out = null;

	try 
	{
	  	in  = new FileInputStream(from);
	  	out = new FileOutputStream(to);
	
	  	// A read result of 0 or -1 ends the loop, so an empty source yields an empty target file.
	  	int bytesRead = in.read(copyBuffer);

		// Copy the data
	   	while (bytesRead > 0)
	   	{
			out.write(copyBuffer, 0, bytesRead);
			bytesRead = in.read(copyBuffer);
		}
	}
	catch (Exception ex)
	{
		Logger.println(0, CopyConnection.class, "copyFile()", "Cannot copy file: from=" + from + ", to=" + to, ex);	
		throw new IOException(ex.getMessage());
	}
	finally 
	{
		try
		{
			// Close the input stream
			if (in != null) 
				in.close();
		}
		catch (Exception ioex)
		{
		}

		try 
		{
			// Close the output stream
			if (out != null)
				out.close();
		}
		catch (Exception ioex)
		{
		}
		
	}

	// The modification time is copied afterward so the smart transfer comparison sees equal
	// timestamps and does not send the file again; any failure here is ignored.
	try 
	{
		// Set file modification time	
		File sourceFile = new File(from);
		File targetFile = new File(to);
		long modtime = sourceFile.lastModified();
		targetFile.setLastModified(modtime);
	}
	catch (Exception e)
	{
	}
	
}

/**
* Copy a file within the target directory.
*/
public boolean copyRemoteFile(String srcPath, String tgtPath)
    throws IOException
{
	boolean smartTransferSucess = false;
	
	if (srcPath == null || tgtPath == null)
		return smartTransferSucess;
	
	// Add targetDir to paths
	srcPath = targetDir + srcPath;
	tgtPath = targetDir + tgtPath;
	try
	{
		// Failures are logged and reported as false rather than thrown, although the method still
		// declares IOException.
		copyFile(srcPath, tgtPath);
		smartTransferSucess = true;
	}
	catch (IOException e)
	{
		Logger.println(0, this, "copyRemoteFile()", "Cannot copy file from: " + srcPath + " to: " + tgtPath, e);	
		smartTransferSucess = false;
	}
   
  return smartTransferSucess;
}

/**
 * Create a directory structure.
 */
public boolean createDirectory(String dirName, boolean makeParents)
    throws IOException
{
	dirName = WorkbenchUtil.removeBeginSeparator(dirName);
	String convertedDir = targetDir + dirName;
	File dir = new File(convertedDir);
		
	if (Logger.isLog())
		Logger.print(1, this, "createDirectory()", "Creating directory: " + convertedDir + "...", null);
		
	boolean success = false;
	if (makeParents)
	{
		// mkdirs creates missing parents; mkdir fails if the parent is absent. Both return false
		// when the directory already exists.
		success = dir.mkdirs();
	}
	else
	{
		success = dir.mkdir();
	}

	if (Logger.isLog())
		Logger.println(1, (Object)null, (String)null, (success ? "Success." : "Failed"));
	
	return success;
}

// <FEATURE>
/**
 * Create list of source files to send to the host. This is the list of directories and of files
 * that do not exist on the host or are newer than the host copy.
 */
private File[] createSmartSrcFileLst(File[] lclFiles, String lclPath, String tgtPath, Vector vNotInSource)
{
	try 
	{
		// First create an index of the files on the host side
		RemoteFile[] rfiles = this.listDirectory(tgtPath, false);
		Vector vHostSideFiles = new Vector();
		
		for (int i = 0; i < rfiles.length; i++)
			vHostSideFiles.addElement(rfiles[i]);

		// Move the host files that are missing on the source side into the delete list
		getDeleteFileLst(vHostSideFiles, lclPath, tgtPath, vNotInSource);
		
		// Next, build the source list which includes files that are new or changed only.
		Hashtable htHostList = new Hashtable();
		Iterator it = vHostSideFiles.iterator();
		File lc = null;
		RemoteFile rf = null;
		while (it.hasNext()) 
		{
			rf = (RemoteFile)it.next();
			htHostList.put(rf.getFilename(), rf);
		}
			
		// Files with an equal timestamp are not sent again.
		Vector vReturn = new Vector();
		rf = null;
		String lc1 = null;
		int skipAmt = lclPath.length()+1;
		for (int i = 0; i < lclFiles.length; i++) 
		{
			lc = lclFiles[i];
			// Cuts the source directory plus one separator off each child path, so a child
			// "src/a.txt" under lclPath "src" gives the key "a.txt" used to match host entries by
			// filename.
			lc1 = lc.getPath().substring(skipAmt);
			rf = (RemoteFile)htHostList.get(lc1);
			// Directories are always kept so recursion can reach changed files below them; a file
			// is kept when it is missing on the host or strictly newer, so an equal timestamp
			// skips it.
			if (rf == null || lc.isDirectory() || lc.lastModified() > rf.getLastModified())
				vReturn.addElement(lc);
		}
		lclFiles = new File[vReturn.size()];
		it = vReturn.iterator();
		int index = 0;
		while (it.hasNext()) {
			lclFiles[index++] = (File)it.next();
		}
	}
	catch (Exception ex)
	{
		Logger.println(0, this, "createSmartSrcFileLst()", "Cannot create smart source file list.", ex);
	}
  
	// If any step fails the original, unfiltered array is returned, so the directory is then sent
	// in full rather than skipped.
	return lclFiles;
}

// </FEATURE>

/**
 * Delete some files 
 * @param paths paths to files
 * @return the status of each deletion
 */
public IStatus[] deleteFiles(String[] paths)
    throws IOException
{
	// Argument(s) check
	if  (paths  == null) return null;
	
	// Delete each file on the host system side
	IStatus[] status = new IStatus[paths.length]; //Complete status
	boolean successFile = true;	
	int index = 0; //Array index
	if (Logger.isLog())
		Logger.println(1, this, "deleteFiles()", "Deleting files..."); 
	int length = paths.length;
	for (index = 0; index < length; index++)
	{			
		Exception exe = null;
		// Remove begin '/' if exist
		String path = WorkbenchUtil.removeBeginSeparator(paths[index]);
		String convertedPath = targetDir + path;
		if (Logger.isLog())
			Logger.print(1, (Object)null, (String)null, "Deleting file: " + convertedPath + "...", null);		
		try
		{
			File fileUtil = new File(convertedPath);

			// delete returns false rather than throwing when the file is missing, which is
			// reported as an ERROR status.
			successFile = fileUtil.delete();
		}
		catch (Exception ex)
		{
			successFile = false;
			exe = ex;
		}
	
		// Create status
		status[index] = successFile ? WorkbenchUtil.createStatus(IStatus.OK, "L-DeleteFileSuccess", convertedPath, null) :
							WorkbenchUtil.createStatus(IStatus.ERROR, "L-DeleteFileFailed", convertedPath, exe);	
		if (Logger.isLog())
			Logger.println(1, (Object)null, (String)null, (successFile ? "Success." : "Failed."), null);
	}

	return status;
}
/**
 * Does a file exist?
 * @param path the pathname of the file
 * @return true if the file exists
 */
public boolean exists(String path)
    throws IOException
{
	path = WorkbenchUtil.removeBeginSeparator(path);
	String convertedPath = targetDir + path;
	File fileUtil = new File(convertedPath);
	return fileUtil.exists();
}

// <FEATURE>
/**
 * Populate a vector with files in the host system that are NOT located on the source system and mark
 * them for deletion. In order for the marked files to actually be deleted, the "allow smart delete"
 * flag must be set to true.
 */
private Vector getDeleteFileLst(Vector vHostSideFiles, String lclDir, String rmtDir, Vector vOutput)
{
  try 
  {
	File[] lcl = new File(lclDir).listFiles();
	
	RemoteFile rf = null;
	String rf1 = null;
	int len = lcl.length;
	// Iterates over a copy because the host vector is modified inside the loop.
	Vector vClone = (Vector)vHostSideFiles.clone();
	boolean isDir = false;
	int skipAmt = rmtDir.length();
	Iterator it = vClone.iterator();
	String sep = File.separator;
	while (it.hasNext()) 
	{
		rf = (RemoteFile)it.next();
		// Removes the remote directory prefix by length; a leading separator may remain and is
		// stripped next, so "dir/a.txt" under "dir" becomes "a.txt".
		rf1 = rf.getPath().substring(skipAmt);

		// Strip leading "/" off
		if (rf1.startsWith(sep) || rf1.startsWith("/"))
			rf1 = rf1.substring(1);

		isDir = rf.isDirectory();
		boolean found = false;
		for (int i = 0; !found && i < len; i++) 
		{
			// A host entry counts as present only when both the name and the file-or-directory
			// kind match, so a host file replaced locally by a same-named directory is marked for
			// deletion.
			if (rf1.equals(lcl[i].getName()) && isDir == lcl[i].isDirectory())
			{
				found = true;
			}
		}
		if (!found) 
		{
			// Entries missing on the source are taken out of the host list before it is indexed,
			// so they never suppress sending a local file of the same name.
			vHostSideFiles.remove(rf);
			vOutput.addElement(rf);
		}
	}
  }
  catch (Exception ex)
  {
	Logger.println(0, this, "getDeleteFileLst()", "Cannot create delete file list.", ex);
  }

	return vOutput;
}

// </FEATURE>

/** 
 * Getter for Allow Smart Delete 
 */ 
public boolean getIsAllowSmartDelete() 
{ 
    return isAllowSmartDelete; 
} 

/** 
 * Getter for Smart Transfer 
 */
public boolean getIsSmartFileTransfer()
{
	return isUseSmartFileTransfer;
}
/**
 * Called to get the last file transfer operations.
 */
public String[] getLastTransfer()
{
	return lastOperation;
}

/**
 * Get remote file information
 * 
 * @param path the path to the file, relative to the target directory
 * @return RemoteFile instance, or null if the file does not exist
 */
public RemoteFile getRemoteFile(String path)
	throws IOException
{
	if (path == null)
		return null;
	
	RemoteFile rFile = null;
	String convertedPath = targetDir + WorkbenchUtil.removeBeginSeparator(path);
	File file = new File(convertedPath); 
	if (file.exists())
	{
		// Ensure a leading separator
		if (!path.replace(File.separatorChar, '/').startsWith("/"))
		{
			path = "/" + path;
		}
		rFile  = new RemoteFile(path, file.isDirectory(), file.lastModified(), file.length());
	}						
	return rFile; 
}

/**
 * Is the connection open?
 * @return true if the connection is open
 */
public boolean isOpen() 
    throws IOException
{
	// No resource is held, so the connection always reports open and close does nothing.
	return true;
}

/**
 * List files in a directory.
 * 
 * @param path the path to the directory, relative to the target directory
 * @param recursive also list the contents of all subdirectories
 * @return array of RemoteFile instances, or null if the directory cannot be listed
 */
public RemoteFile[] listDirectory(String path, boolean recursive)
	throws IOException
{
	Vector vals = new Vector();
	String convertedPath = targetDir + WorkbenchUtil.removeBeginSeparator(path);
	File imuCommand = new File(convertedPath);
	File[] files = imuCommand.listFiles();
	// Null when the path is not a readable directory; a recursive call would then fail on
	// subFiles.length.
	if (files == null)
		return null;

	int dirLen = targetDir.length();
	String lappath = null;
	for (int i = 0, len = files.length; i < len; i++)
	{
		// Strips the target directory prefix by length, so this only yields a relative path when
		// the absolute path starts with targetDir exactly; a targetDir of "C:/data/" with a
		// separator change would still have the same length and be cut in the right place.
		lappath = files[i].getAbsolutePath().substring(dirLen);
		// The fourth and fifth RemoteFile arguments are passed here as length then lastModified,
		// while getRemoteFile passes lastModified then length; the comparison in
		// createSmartSrcFileLst reads getLastModified from entries built here.
		vals.add(new RemoteFile(lappath, files[i].isDirectory(), files[i].length(), files[i].lastModified()));
		if (recursive && files[i].isDirectory())
		{
			RemoteFile[] subFiles = this.listDirectory(lappath, true);
			for (int x = 0; x < subFiles.length; x++)
			{	
				vals.add(subFiles[x]);
			}
		}
	}
	
	// Create a remote file list
	RemoteFile[] rfLst = new RemoteFile[vals.size()];
	vals.toArray(rfLst);
	return rfLst;
}	


/** 
 * Receive files by copying them out of the target directory 
 * @param srcPaths the pathname of the source files
 * @param tgtPaths the pathname of the target files
 * @param createDirs Create the target directory if it does not exist (including parents)
 * @return status
 */
public org.eclipse.core.runtime.IStatus[] receiveFiles(String[] srcPaths, String[] tgtPaths, boolean createDirs) throws IOException
{
	boolean successFile = false;
	Exception exe = null;
	
	// Argument(s) check
	if  ((srcPaths == null) || (tgtPaths == null) || (srcPaths.length != tgtPaths.length))
		throw new IOException("Bad arguments");

	//Complete status
	IStatus[] status = new IStatus[srcPaths.length]; 
	
	if (Logger.isLog())
		Logger.println(1, this, "receiveFiles()", "Receiving files...");   	
			
	//Receive file(s)
	int index = 0; //Array index
	int length = srcPaths.length;
	String convertedPath = null;
	for (index = 0; index < length; index++)
	{	
		successFile = false;			
		exe = null;

		convertedPath = targetDir + WorkbenchUtil.removeBeginSeparator(srcPaths[index]);
		
		if (createDirs)
		{
			// The local target's parent is created relative to targetDir, not to the local file
			// system path itself.
			String path = tgtPaths[index].replace(File.separatorChar, '/');
			int pathIdx = path.lastIndexOf('/');
			if (pathIdx != -1)
				createDirectory(path.substring(0, pathIdx), true);
		}
		
		//Receive file
		if (Logger.isLog()) 
			Logger.print(1, (Object)null, (String)null, "Receving file: " + convertedPath + "...", null);	  
		
		try
		{
			//Do copy -- the timestamp is preserved
			copyFile(convertedPath, tgtPaths[index]);
			successFile = true;	
		}			
		catch (Exception ex)
		{
			successFile = false;
			exe = ex;
		}			
		
		//Create status
		status[index] = successFile ? WorkbenchUtil.createStatus(IStatus.OK, "L-ReceiveFileSuccess", convertedPath, null) :
										WorkbenchUtil.createStatus(IStatus.ERROR, "L-ReceiveFileFailed", convertedPath, exe);
		if (Logger.isLog()) 
			Logger.println(1, (Object)null, (String)null, (successFile ? "Success." : "Failed."), null);
	}

	//Return status
	return status;		
}

/** 
 * Remove a directory and its containing files & subdirectories 
 * @param dirName the pathname of the directory
 * @param recursive Recursively remove the entire directory tree?
 * @return true if the directory was removed successfully
 */
public boolean removeDirectory(String dirName, boolean recursive)
    throws IOException
{      
	if (dirName == null) 
		return false; 

	String convertedPath = targetDir + WorkbenchUtil.removeBeginSeparator(dirName); 
	if (Logger.isLog())
		Logger.print(1, this, "removeDirectory()", "Removing directory: " + convertedPath + "...", null);
	   
	File dir = new File(convertedPath); 

	// If the target directory does not exist, raise exception 
	if (!dir.exists() || !dir.isDirectory())
	{
	    throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-CannotRemoveDirectory", convertedPath) + RemoteFileTransferPlugin.getResourceStr("I-DirectoryNotExist"));
	}

	// Recursively remove files and dirs 
	if (recursive) 
	{ 
		String subDirs[] = dir.list(); 
		if (subDirs != null) 
		{ 
		    File rmDir = null; 
			// Built from the raw dirName, so a leading separator in dirName is kept here but
			// removed in convertedPath above.
			String subPath = targetDir + dirName + File.separator; 
		    for (int i = 0; i < subDirs.length; i++) 
		    { 
			 	rmDir = new File(subPath + subDirs[i]); 
			 
		        if (rmDir != null && rmDir.exists()) 
		        { 
			   		if (rmDir.isDirectory()) 
			    		removeDirectory(dirName + File.separator + subDirs[i], recursive); 
		        	else 
		            	rmDir.delete(); 
		        } 
		    } 
		} 
	}
	
	// A directory that still has contents cannot be deleted, so a non-recursive call on a
	// non-empty directory throws.
	boolean sucess = dir.delete(); 
	if (!sucess) 
	{
	    throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-CannotRemoveDirectory", convertedPath));
	}
	if (Logger.isLog())
		Logger.println(1, (Object)null, (String)null, (sucess ? "Success." : "Failed"));
	
	return sucess;
}

/** 
 * Send a directory and its containing files & subdirectories to another location 
 * @param srcPath the local source directory
 * @param tgtPath the pathname of the directory, relative to the target directory
 * @param createDirs Create the target directory if it does not exist (including parents)
 * @param recursive Recursively send the entire directory tree?
 * @param monitor progress monitor used for cancellation, may be null
 */
public void sendDirectory(String srcPath, String tgtPath, boolean createDirs, boolean recursive, IProgressMonitor monitor) 
	throws IOException
{		
    if (Logger.isLog())
    	Logger.println(1, this, "sendDirectory()", "Sending directory: from=" + srcPath + ", to=" + tgtPath);
    
	int DIR_CREATED = 0;
	char separatorChar = '/';
	String convertedDir;
	tgtPath = WorkbenchUtil.removeBeginSeparator(tgtPath);							
   	convertedDir = targetDir + tgtPath;

	if (Logger.isLog())
		Logger.println(1, this, "sendDirectory()", "Sending directory: " + convertedDir + "...");
	
	// The source here is a local path, not relative to targetDir.
	File dir = new File(srcPath);
	if (dir == null || !dir.exists() || !dir.isDirectory())
	{
		return;
	}
	
	// If the target directory does not exist, simply send entire directory
	File sendDir = new File(convertedDir);
	try 
	{
	    if (!sendDir.exists() && createDirs)
	    {
	    	DIR_CREATED = 1;
			createDirectory(tgtPath, createDirs);
		}
		else if (!sendDir.isDirectory())
		{
		    throw new Exception();
		}
	}
	catch (Exception ex)
	{
		throw new IOException(RemoteFileTransferPlugin.getResourceStr("E-TargetDirNotExist", convertedDir));
	}
		 	    	
	// Send target dir and its containing files and subdirs 
	File[] children = dir.listFiles(); 
	
	// <FEATURE>
	// Only do this if target directory existed
	Vector vInHostNotInSource = new Vector();
	if (DIR_CREATED == 0 && isUseSmartFileTransfer)
		children = createSmartSrcFileLst(children, srcPath, tgtPath, vInHostNotInSource);			 
	// </FEATURE>
	
	Iterator it = null;
    for (int i = 0, length = children.length; i < length; i++)
    {
		if (children[i] != null)
		{			
			String lcl = children[i].getName();
			if (children[i].isDirectory() && recursive)
			{
				sendDirectory(srcPath + separatorChar + lcl, tgtPath + separatorChar + lcl, createDirs, recursive, monitor);
			}
			else if (children[i].isFile())
			{		
				copyFile(srcPath + separatorChar + lcl, (targetDir + tgtPath) + separatorChar + lcl);				
			}
		}
		if (monitor != null && monitor.isCanceled())
		{
			return;
		}
    }

	// <FEATURE>
	// If necessary delete the files on the host which are not on the source
	if (isAllowSmartDelete)
	{
		it = vInHostNotInSource.iterator();
		RemoteFile rf = null;
		Vector vDeleteFiles = new Vector();
		while (it.hasNext()) 
		{
			try 
			{
				rf = (RemoteFile)it.next();
				
				// If its a directory we must use removeDirectory() to recursively delete the contents
				if (rf.isDirectory())
					removeDirectory(rf.getPath(), true);
				else
					vDeleteFiles.addElement(rf.getPath());
			}
			catch(Exception ex)
			{
				continue; 
			}
		}

		if (vDeleteFiles.size() > 0)
		{
			try 
			{
				String[] strPaths = new String[vDeleteFiles.size()];
				it = vDeleteFiles.iterator();
				int index = 0; 
				while (it.hasNext()) 
					strPaths[index++] = (String)it.next();
				deleteFiles(strPaths);
			}
			catch (Exception ex)
			{
				Logger.println(0, this, "sendDirectory()", "Cannot send delete the files.", ex);
			}
		}
	}
	// </FEATURE>	
}

/** 
 * Send files
 * @param srcPaths the pathname of the source files
 * @param tgtPaths the pathname of the target files
 * @param createDirs Create the target directory if it does not exist (including parents)
 * @return the status of each transfer
 */
public org.eclipse.core.runtime.IStatus[] sendFiles(String[] srcPaths, String[] tgtPaths, boolean createDirs) throws IOException
{
	boolean successFile = false;
	Exception exe = null;
	String convertedPath;
	
	// Argument(s) check
	if  ((srcPaths == null) || (tgtPaths == null) || (srcPaths.length != tgtPaths.length)) throw new IOException("Bad arguments");
	
	// Number of files
	int length = 0; 
	IStatus[] status = new IStatus[srcPaths.length]; //Complete status
	if (Logger.isLog())
		Logger.println(1, this, "sendFiles()", "Sending files...");
	
	//Send file(s)
	int index = 0; //Array index
	length = srcPaths.length;
	int targetDirLength = targetDir.length();
	for (index = 0; index < length; index++)
	{
		successFile = false;			
		exe = null;
		
		// Remove begin '/' if exist
		convertedPath = targetDir + WorkbenchUtil.removeBeginSeparator(tgtPaths[index]); 
		if (Logger.isLog())
			Logger.print(1, (Object)null, (String)null, "Sending file: " + convertedPath + "...", null);
		
		if (createDirs) 
		{ 
			String path = convertedPath.replace(File.separatorChar, '/'); 
			int pathIdx = path.lastIndexOf('/');
			if (pathIdx != -1) 
			{ 
				path = path.substring(0, pathIdx); 
				// Only the part under targetDir is passed on, because createDirectory prefixes
				// targetDir again; a parent shorter than targetDir creates nothing.
				if (path.length() >= targetDirLength)
				{							
					path = path.substring(targetDirLength);
					createDirectory(path, true); 
				}
			} 
		}
		
		//Send file
		if (Logger.isLog())
			Logger.print(1, (Object)null, (String)null, "Sending file from: " + srcPaths[index] + " to: " + convertedPath + " ...", null);
		
		try
		{	
			//Do copy
			copyFile(srcPaths[index], convertedPath);
			successFile = true;				
		}
		catch (Exception ex)
		{
			successFile = false;
			exe = ex;
		}			
		
		//Create status
		status[index] = successFile ? WorkbenchUtil.createStatus(IStatus.OK, "L-SendFileSuccess", convertedPath, null) :
							  WorkbenchUtil.createStatus(IStatus.ERROR, "L-SendFileFailed", convertedPath, exe);				
		if (Logger.isLog())
			Logger.println(1, (Object)null, (String)null, (successFile ? "Success." : "Failed."), exe);
	}
	
	//Return status
	return status;
}

/** 
 * Setter for Allow Smart Delete 
 */ 
public void setIsAllowSmartDelete(boolean newAllowSmartDelete) 
{ 
	isAllowSmartDelete = newAllowSmartDelete; 
} 

/** 
 * Setter for Smart Transfer 
 */
public void setIsSmartFileTransfer(boolean newSmartFileTransfer)
{
	isUseSmartFileTransfer = newSmartFileTransfer;
}
}
