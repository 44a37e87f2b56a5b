package com.ibm.etools.multicore.tuning.remote.datacollection;

import com.ibm.etools.multicore.tuning.remote.Activator;
import com.ibm.etools.multicore.tuning.remote.miner.datacollection.compress.CompressCommand;
import com.ibm.etools.multicore.tuning.remote.miner.datacollection.compress.CompressRequest;
import com.ibm.etools.multicore.tuning.remote.miner.datacollection.compress.CompressResponse;
import com.ibm.etools.multicore.tuning.remote.nl.Messages;
import com.ibm.etools.unix.core.execute.IRemoteCommandInvoker;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;
import com.ibm.etools.unix.core.execute.miner.RemoteException;

import java.util.List;

/**
 * Compresses files on the host reached through the remote command invoker, by sending a compress
 * command to it.
 */
public class DataCollectionService implements IDataCollectionService {
	private final IRemoteCommandInvoker _remoteCommandInvoker;

	public DataCollectionService(IRemoteCommandInvoker remoteCommandInvoker) {
		this._remoteCommandInvoker = remoteCommandInvoker;
	}

	public boolean compressFiles(String zipFileName, List<String> srcFileNames) {
		CompressRequest request = new CompressRequest(zipFileName, srcFileNames);
		
		ITransferObject transferObject = null;
		try {
			// Blocks until the remote side answers. A RemoteException is logged and reported as
			// false, not rethrown.
			transferObject = _remoteCommandInvoker.sendCommandSync(CompressCommand.class, request);
		}
		catch (RemoteException e) {
			Activator.logError(Messages.NL_Problem_invoking_zip_command);
			return false;
		}
		CompressResponse response = (CompressResponse)transferObject;
		// Any non-zero value from the zipper counts as failure, and the value goes into the log
		// message.
		if (response.getVal() != 0) {
			Activator.logError(Messages.bind(Messages.NL_Error_Response_from_zipper_was, response.getVal()));
			return false;
		}
		return true;
	}
}
