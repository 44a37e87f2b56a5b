/*
 * Holds a file found by the source tracking service: the project and remote context needed to
 * reach that service again, plus the file id and path taken from the search result. Equality and
 * hashing rest on the id alone, built from the project name and the file id, so neither the path
 * nor the remote context affects them.
 */
package com.ibm.etools.multicore.tuning.data.lookup;

import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.filesearch.FileDetail;
import com.ibm.etools.systems.contexts.model.IRemoteContext;

import org.eclipse.core.resources.IProject;

public class SourceTrackingSourceDetail implements ISourceLookupDetail
{
	private final IProject _project;
	private final IRemoteContext _remoteContext;
	
	// Identifier used to retrieve the file from the source tracking service
	private final String _fileId;
	private final String _path;
	
	public SourceTrackingSourceDetail(IProject project, IRemoteContext remoteContext, FileDetail fileDetail)
	{
		_project = project;
		_remoteContext = remoteContext;
		// Both values are read from the file detail once, at construction, and kept in final
		// fields.
		_fileId = fileDetail.getFileId();
		_path = fileDetail.getPath();
	}
	
	public String getId()
	{
		// For project "app" and file id "42" the id is "srct:app:42".
		return "srct:" + _project.getName() + ":" + _fileId; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getPath()
	{
		return _path;
	}

	public SourceType getType()
	{
		return SourceType.SOURCE_TRACKING;
	}
	
	public String getFileId()
	{
		return _fileId;
	}
	
	public IProject getProject()
	{
		return _project;
	}
	
	public IRemoteContext getRemoteContext()
	{
		return _remoteContext;
	}
	
	// hashCode and equals based solely on getId()
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof SourceTrackingSourceDetail))
			return false;
		SourceTrackingSourceDetail sourceTrackingSourceDetail = (SourceTrackingSourceDetail) obj;
		if (!sourceTrackingSourceDetail.getId().equals(getId()))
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
