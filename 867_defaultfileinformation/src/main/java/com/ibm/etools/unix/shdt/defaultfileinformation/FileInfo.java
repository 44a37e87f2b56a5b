/*
 * Pairs a workspace file with an OS name and version that subclasses may set, falling back to the
 * running JVM's properties, plus a resolved flag only subclasses can change.
 */
package com.ibm.etools.unix.shdt.defaultfileinformation;

import org.eclipse.core.resources.IFile;

public class FileInfo {
	
	protected IFile _file;
	protected String _osName;
	protected String _osVersion;
	protected boolean _resolved;

	public FileInfo(IFile f)
	{
		_file = f;
	}
	
	public boolean isResolved()
	{
		return _resolved;
	}
	
	public String getOSName()
	{
		// Lazy fallback: after setOSName(null), the next call reads os.name again.
		if(_osName == null)
			_osName = System.getProperty("os.name");
		return _osName;
	}
	
	public String getOSVersion()
	{
		if(_osVersion == null)
			_osVersion = System.getProperty("os.version");
		return _osVersion;
	}
	
	protected void setResolved(boolean resolved)
	{
		_resolved = resolved;
	}
	
	protected void setOSName(String OSname)
	{
		_osName = OSname;
	}
	
	protected void setOSVersion(String version)
	{
		_osVersion = version;
	}
}
