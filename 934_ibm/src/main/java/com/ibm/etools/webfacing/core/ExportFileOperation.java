package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.WFTrace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * This class can be used to export a file or container of files recursively
 * to the filesystem given enough information to do so.
 * 
 * To use this class, a client  should:
 *   1) Instantiate a ExportFileOperation object: new ExportFileOperation();
 *   2) Invoke the write method:
 * 		  write(resource, destinationPath);	  
 *
 */
public class ExportFileOperation
{

  private static final String copyRight = new String("(C) Copyright Sample Vendor 1999-2003 all rights reserved");
	static public void exportFile(IFile file, String directory)
	{
		try {
			// Refreshes first so getContents reads the current disk state rather than failing on
			// an out-of-sync file.
			file.refreshLocal(IResource.DEPTH_INFINITE, null);
			InputStream in = file.getContents();
			if (!directory.endsWith(File.separator))
				directory = directory.concat(File.separator);
			String outputzip = directory.concat(file.getName());
			// Writes the target path to standard output on every call.
			System.out.println("outputzip =" + outputzip);
			FileOutputStream out = new FileOutputStream(outputzip);
			byte[ ] bytes = new byte[256];
			int byteCount = 0;
			byteCount = in.read(bytes);
			// Copies 256 bytes at a time; read returns -1 at end of stream, which ends the loop.
			while ( byteCount > 0 ) {
				out.write(bytes, 0, byteCount);
				byteCount = in.read(bytes);
			}
			in.close();
			out.flush();
			out.close();			
		
		} catch (Exception e) {
		  // Any failure, including a missing directory, is only logged, and the streams are not
		  // closed on that path.
		  WFTrace.logError("ExportFileOperation.exportFile(..)", e);
			// can't do much else
		}
	}
	public void createFolder(IPath path) {
		File udir = new File( path.toOSString());
		// mkdir creates only the last path segment, so the parent must already exist; a failure is
		// ignored.
		udir.mkdir();
	}
/**
 * This method is the only way that a client should write a resource (or container) to the filesystem.
 * @param resource  Resource to write
 * @param path  Destination path where the resource should be written to
 */
public void write(IResource resource, IPath path) throws CoreException, java.io.IOException 
{
	int type = resource.getType();
	// Anything that is not a file is treated as a container; the top container itself is not
	// created, only its contents are written into path.
	switch (type) {
		case IResource.FILE :
			writeFile((IFile)resource, path);
			break;
		default :
			writeChildren((IContainer)resource, path);
	}
}
protected void writeChildren(IContainer folder, IPath path) throws CoreException, java.io.IOException 
{
	// A closed project or missing folder writes nothing and raises no error.
	if (!folder.isAccessible())
		return;
  IResource[] children = folder.members();
  for (int i = 0; i < children.length; i++) 
  {
	IResource child = children[i];
	writeResource(child, path.append(child.getName()));
  }
}
protected void writeFile(IFile file, IPath path)
	throws java.io.IOException, CoreException
{
	FileOutputStream outputZip = null;
	InputStream in = null;
	try {
		outputZip = new FileOutputStream(path.toOSString());
		file.refreshLocal(IResource.DEPTH_INFINITE, null);
		in = file.getContents(false);
		// The buffer is sized from available() once; if it is 0, read returns 0 and nothing is
		// copied.
		byte[ ] bytes = new byte[in.available()];
		int byteCount = 0;
		byteCount = in.read(bytes);
		while (byteCount > 0) 
		{			
			// Writes the whole buffer rather than byteCount bytes, so a short read appends stale
			// bytes from the previous pass.
			outputZip.write(bytes);
			byteCount = in.read(bytes);
		}
	} finally {
		if (outputZip != null) {
			outputZip.close();
		}
		if (in != null) {
			in.close();
		}
	}
}
protected void writeResource(IResource resource, IPath path)
	throws CoreException, java.io.IOException 
{
	int type = resource.getType();
	switch (type) 
	{
		case IResource.FILE :
			writeFile((IFile)resource, path);
			break;
		default :
			// Subfolders are created before their children are written, so nested files have a
			// directory to land in.
			createFolder(path);
			writeChildren((IContainer)resource, path);
	}
}

}
