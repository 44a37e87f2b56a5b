/*
 * Keeps one ZipFile open per instance so repeated source lookups reuse it instead of reopening the
 * archive. releaseArchive closes it and clears the cache, and the next getArchive call opens the
 * file again.
 */
package com.ibm.etools.weblogic.server.sourcelookup;

import com.ibm.etools.weblogic.server.internal.Log;

import java.io.IOException;
import java.util.zip.ZipFile;

import org.eclipse.jdt.launching.sourcelookup.ArchiveSourceLocation;

/**
 * An archive source location that keeps its zip file open
 * until releaseArchive() is called.
 */
public class ModifiableArchiveSourceLocation extends ArchiveSourceLocation
{
	private ZipFile zipFile;

	public ModifiableArchiveSourceLocation()
	{
		super();
	}

	public ModifiableArchiveSourceLocation(String fullPath, String prefixPath)
	{
		super(fullPath, prefixPath);
	}
		
	public void releaseArchive()
	{
		if (zipFile != null)
		try 
		{
			zipFile.close();	
		}
		catch (IOException e)
		{
			Log.trace("Unable to close archive.", e);
		}
		zipFile = null;
	}
	
	protected ZipFile getArchive() throws IOException
	{
		return getArchive(getName());
	}

	protected ZipFile getArchive(String zipPath) throws IOException
	{
		// The path is used only when nothing is cached; while a file is open, calls with any other
		// path still return that same file.
		if (zipFile == null)
			zipFile = new ZipFile(zipPath);
		return zipFile;
	}

}
