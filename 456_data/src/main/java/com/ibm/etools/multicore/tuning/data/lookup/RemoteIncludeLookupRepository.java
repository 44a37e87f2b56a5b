/*
 * Finds include files under a directory on a remote host by asking that host's source lookup
 * service to search for a set of file names, with or without descending into subdirectories. Each
 * matching path is wrapped as a remote include source detail for the same host and gathered into a
 * set. Repositories compare and hash by path alone, so two repositories with the same path but
 * different hosts or recursion settings count as equal.
 */
package com.ibm.etools.multicore.tuning.data.lookup;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.remote.sourcelookup.ISourceLookupService;
import com.ibm.etools.multicore.tuning.remote.ServiceManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.rse.core.model.IHost;

public class RemoteIncludeLookupRepository implements ILookupRepository
{
	private final String _path;
	private final IHost _host;
	private final boolean _recursive;
	
	public RemoteIncludeLookupRepository(String path, IHost host, boolean recursive)
	{
		_path = path;
		_host = host;
		_recursive = recursive;
	}
	
	public Set<ISourceLookupDetail> getSourceDetails(Set<String> setFileNames)
	{
		ISourceLookupService miscService = ServiceManager.getInstance().getService(ISourceLookupService.class, _host);
		
		// With no lookup service for the host, the error is logged with the host's alias name and
		// an empty immutable set is returned rather than null.
		if (miscService == null)
		{
			Activator.logError(Messages.NL_RemoteIncludeLookupRepository_error_miscservice + _host.getAliasName());
			return Collections.emptySet();
		}
		
		Set<ISourceLookupDetail> setSourceDetails = new HashSet<ISourceLookupDetail>();
		
		List<String> listFilePaths = miscService.searchSource(_path, setFileNames, _recursive);
		
		for (String filePath : listFilePaths)
			setSourceDetails.add(new RemoteIncludeSourceDetail(_host, filePath));
		
		return setSourceDetails;
	}
	
	public String getPath()
	{
		return _path;
	}
	
	// hashCode and equals based solely on path
	@Override 
	public boolean equals(final Object obj)
	{
		if (this == obj)
			return true;
		if(!(obj instanceof RemoteIncludeLookupRepository))
			return false;
		RemoteIncludeLookupRepository remoteIncludeLookupRepository = (RemoteIncludeLookupRepository) obj;
		if (remoteIncludeLookupRepository.getPath().equals(_path))
			return true;
		else
			return false;
	}
	
	@Override 
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + _path.hashCode();
		return result;
	}
}
