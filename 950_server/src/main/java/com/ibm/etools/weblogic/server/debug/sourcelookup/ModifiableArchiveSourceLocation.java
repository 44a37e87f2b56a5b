/*
 * Archive source location that keeps one open ZipFile and can close it on demand, so the archive
 * file is not held open after debugging ends.
 */
package com.ibm.etools.weblogic.server.debug.sourcelookup;

import com.ibm.etools.weblogic.server.internal.Log;

import java.io.IOException;
import java.util.zip.ZipFile;

import org.eclipse.jdt.launching.sourcelookup.ArchiveSourceLocation;

public class ModifiableArchiveSourceLocation extends ArchiveSourceLocation
{
	private ZipFile zipFile;
	
	public ModifiableArchiveSourceLocation()
	{
		super();
	}
	
	public ModifiableArchiveSourceLocation(String name, String root)
	{
		super(name, root);
	}
	
	public void releaseArchive()
	{
		if (zipFile != null)
		{
			try
			{
				zipFile.close();
			}
			catch (IOException ioe)
			{
				Log.trace("Unable to close archive.", ioe);
			}
		}
		
		// Cleared even when close fails, so the next getArchive opens a fresh ZipFile.
		zipFile = null;
	}
	
	protected ZipFile getArchive() throws IOException 
	{
		return getArchive(getName());
	}
	
	protected ZipFile getArchive(String name) throws IOException 
	{
		// Opened lazily and then reused; the name passed on later calls is ignored while a file is
		// cached.
		if (zipFile == null)
		{
			zipFile = new ZipFile(name);
		}
		
		return zipFile;
	}
}
