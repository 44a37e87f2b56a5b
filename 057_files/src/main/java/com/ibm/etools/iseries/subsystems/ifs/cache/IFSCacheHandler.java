package com.ibm.etools.iseries.subsystems.ifs.cache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.ibm.etools.iseries.subsystems.ifs.files.IFSFileServiceSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.cache.AbstractCacheHandler;

/** The offline cache of an IFS file subsystem, one per host, kept under the cache root in folder "ifs". */
public class IFSCacheHandler extends AbstractCacheHandler
{
	private static final Map<String, IFSCacheHandler> handlers = new HashMap<String, IFSCacheHandler>();

	protected IFSCacheHandler(String hostname)
	{
		super(hostname, "ifs"); //$NON-NLS-1$
	}

	/** The handler of the subsystem's host (made on first use). */
	public static synchronized IFSCacheHandler getInstance(IFSFileServiceSubSystem subsystem)
	{
		String host = subsystem.getHost() == null ? "" : subsystem.getHost().getHostName(); //$NON-NLS-1$
		IFSCacheHandler h = handlers.get(host);
		if (h == null)
		{
			h = new IFSCacheHandler(host);
			handlers.put(host, h);
		}
		return h;
	}

	private String currentDirectoryFile()
	{
		return getCacheRootDirectory() + File.separator + "curdir.cache"; //$NON-NLS-1$
	}

	/** Keeps the host's current directory for offline use. */
	public void saveCurrentDirectory(String directory)
	{
		if (isCachingDisabled())
			return;
		try (BufferedWriter w = getWriter(currentDirectoryFile()))
		{
			w.write(directory);
		}
		catch (Exception e)
		{
			backupAndDeleteCacheFile(currentDirectoryFile());
		}
	}

	/** The current directory last kept; null when none was. */
	public String loadCurrentDirectory()
	{
		BufferedReader r = getReader(currentDirectoryFile());
		if (r == null)
			return null;
		try
		{
			return r.readLine();
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			try { r.close(); } catch (Exception e) { /* closing a read file */ }
		}
	}
}
