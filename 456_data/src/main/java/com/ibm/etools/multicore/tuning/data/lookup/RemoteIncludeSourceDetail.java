/*
 * Identifies a file on a remote host, as produced by a remote include repository, and keeps the
 * host so a resolver can download the file later. Equality and hashing use only the id, which
 * joins the host's alias name and the file path.
 */
package com.ibm.etools.multicore.tuning.data.lookup;

import org.eclipse.rse.core.model.IHost;

public class RemoteIncludeSourceDetail implements ISourceLookupDetail
{
	private final IHost _host;
	private final String _filePath;
	
	public RemoteIncludeSourceDetail(IHost host, String filePath)
	{
		_host = host;
		_filePath = filePath;
	}
	
	public String getId()
	{
		// For alias "build1" and path "/usr/include/x.h" the id is "remi:build1:/usr/include/x.h".
		return "remi:" + _host.getAliasName() + ":" + _filePath; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getPath()
	{
		return _filePath;
	}

	public SourceType getType()
	{
		return SourceType.REMOTE_INCLUDE;
	}
	
	public IHost getHost()
	{
		return _host;
	}
	
	// hashCode and equals based solely on getId()
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof RemoteIncludeSourceDetail))
			return false;
		RemoteIncludeSourceDetail remoteIncludeSourceDetail = (RemoteIncludeSourceDetail) obj;
		if (!remoteIncludeSourceDetail.getId().equals(getId()))
			return false;
		return true;
	}

	@Override
	public int hashCode()
	{
        final int prime = 31;
        int result = 1;
        result = prime * result + getId().hashCode();
        return result;
    }
}
