/*
 * Searches a remote host for source files by name. searchSource packs the base folder, the wanted
 * names and the recursion flag into a request, sends it synchronously through the invoker given at
 * construction, and returns the found paths. It returns an empty list on a transport error or an
 * error status.
 */
package com.ibm.etools.multicore.tuning.remote.sourcelookup;

import com.ibm.etools.multicore.tuning.remote.Activator;
import com.ibm.etools.multicore.tuning.remote.miner.sourcelookup.searchsource.SearchSourceCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcelookup.searchsource.SearchSourceRequest;
import com.ibm.etools.multicore.tuning.remote.miner.sourcelookup.searchsource.SearchSourceResponse;
import com.ibm.etools.multicore.tuning.remote.nl.Messages;
import com.ibm.etools.unix.core.execute.IRemoteCommandInvoker;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;
import com.ibm.etools.unix.core.execute.miner.RemoteException;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class SourceLookupService implements ISourceLookupService {

	private final IRemoteCommandInvoker _remoteCommandInvoker;

	public SourceLookupService(IRemoteCommandInvoker remoteCommandInvoker) {
		super();
		_remoteCommandInvoker = remoteCommandInvoker;
	}

	@Override
	public List<String> searchSource(String baseFolderPath,
			Set<String> setFileNames, boolean recursive) {
		SearchSourceRequest request = new SearchSourceRequest(baseFolderPath, setFileNames, recursive);
		ITransferObject transferObject = null;
		try {
			transferObject = _remoteCommandInvoker.sendCommandSync(
					SearchSourceCommand.class, request);
		} catch (RemoteException e) {
			// A RemoteException is logged with its cause, and the caller sees only an empty
			// result.
			Activator.logError(Messages.NL_MiscService_Error_SearchSource, e);
			return Collections.emptyList(); // no results if error
		}
		SearchSourceResponse response = (SearchSourceResponse) transferObject;
		// Only status 1 counts as an error here; any other status returns the response's path list
		// as is.
		if (response.getStatus() == 1)
			return Collections.emptyList(); // no results if error
		List<String> listFliePaths = response.getFilePaths();
		return listFliePaths;
	}
}
