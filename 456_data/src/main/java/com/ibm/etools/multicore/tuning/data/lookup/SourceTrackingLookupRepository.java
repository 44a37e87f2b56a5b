/*
 * Looks up source files recorded in one snapshot by the source tracking service that belongs to a
 * project and a remote context. A search for a set of file names returns file details, and each is
 * wrapped as a source tracking source detail that keeps the project and context needed to retrieve
 * it later. With no service available the result is an empty set. Repositories are equal when both
 * project and snapshot id match; the remote context plays no part in equality or hashing.
 */
package com.ibm.etools.multicore.tuning.data.lookup;

import com.ibm.etools.multicore.tuning.remote.ServiceManager;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.filesearch.FileDetail;
import com.ibm.etools.multicore.tuning.remote.sourcetracking.ISourceTrackingService;
import com.ibm.etools.systems.contexts.model.IRemoteContext;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;

public class SourceTrackingLookupRepository implements ILookupRepository
{
	private IProject _project;
	private IRemoteContext _remoteContext;
	private String _snapshotId;
	
	public SourceTrackingLookupRepository(IProject project, IRemoteContext remoteContext, String snapshotId)
	{
		_project = project;
		_remoteContext = remoteContext;
		_snapshotId = snapshotId;
	}
	
	public Set<ISourceLookupDetail> getSourceDetails(Set<String> setFileNames)
	{
		ISourceTrackingService service = (ISourceTrackingService) ServiceManager.getInstance().getService(ISourceTrackingService.class, _project, _remoteContext);
		if (service == null)
			return Collections.emptySet();
		
		Set<ISourceLookupDetail> setResolvedSources = new HashSet<ISourceLookupDetail>();
		
		// The result set merges details that share a project name and file id, since source
		// tracking details compare by id.
		Set<FileDetail> setRetrievedFilePaths = service.fileSearch(_snapshotId, setFileNames);
		for (FileDetail fileDetail : setRetrievedFilePaths)
		{
			setResolvedSources.add(new SourceTrackingSourceDetail(_project, _remoteContext, fileDetail));
		}
		
		return setResolvedSources;
	}
	
	public IProject getProject()
	{
		return _project;
	}
	
	public IRemoteContext getRemoteContext()
	{
		return _remoteContext;
	}
	
	public String getSnapshotId()
	{
		return _snapshotId;
	}
	
	// hashCode and equals based on _project and _snapshotId
	@Override 
	public boolean equals(final Object obj)
	{
		if (this == obj)
			return true;
		if(!(obj instanceof SourceTrackingLookupRepository))
			return false;
		SourceTrackingLookupRepository sourceTrackingLookupRepository = (SourceTrackingLookupRepository) obj;
		if (!_project.equals(sourceTrackingLookupRepository.getProject()))
			return false;
		if (!_snapshotId.equals(sourceTrackingLookupRepository.getSnapshotId()))
			return false;
		return true;
	}
	
	@Override 
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// For project hash p and snapshot hash s the result is 31*(31+p)+s, using the same two
		// fields as equals.
		result = prime * result + _project.hashCode();
		result = prime * result + _snapshotId.hashCode();
		return result;
	}
}
