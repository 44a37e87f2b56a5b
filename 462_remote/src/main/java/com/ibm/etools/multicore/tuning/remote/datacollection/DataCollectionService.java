/*
 * Provides data-collection operations against a remote host through a command invoker. copyFiles
 * gets the host by casting the invoker to an RSE subsystem and then downloads each path.
 * compressFiles sends a compress request to run on the host and turns its numeric result into a
 * boolean. Both methods report failure by returning false instead of throwing.
 */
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

public class DataCollectionService implements IDataCollectionService {
	/**
	 * Sends the compress commands and, when it is also an RSE subsystem, supplies the host that
	 * file downloads come from.
	 */
	private final IRemoteCommandInvoker _remoteCommandInvoker;

	public DataCollectionService(IRemoteCommandInvoker remoteCommandInvoker) {
		this._remoteCommandInvoker = remoteCommandInvoker;
	}

	/**
	 * Downloads each file or folder through the file subsystem of the invoker's connection (the
	 * invoker is the connection's execute subsystem).
	 */
	public boolean copyFiles(java.io.File destFolder, List<String> paths, org.eclipse.core.runtime.IProgressMonitor monitor) {
		// Without the subsystem there is no host to download from, so the copy fails before
		// anything is written.
		if (!(_remoteCommandInvoker instanceof org.eclipse.rse.core.subsystems.ISubSystem))
			return false;
		org.eclipse.rse.core.model.IHost host = ((org.eclipse.rse.core.subsystems.ISubSystem) _remoteCommandInvoker).getHost();
		org.eclipse.core.runtime.SubMonitor progress = org.eclipse.core.runtime.SubMonitor.convert(monitor, paths.size());
		for (String path : paths) {
			// Keeps the last path segment, so '/tmp/run1/data.txt' becomes 'data.txt'. A path with
			// no slash gives lastIndexOf -1, and +1 makes it 0, so the whole string is used.
			String name = path.substring(path.lastIndexOf('/') + 1);
			java.io.File dest = new java.io.File(destFolder, name);
			if (com.ibm.etools.multicore.tuning.remote.RemoteUtils.isDirectory(host, path)) {
				dest.mkdirs();
				com.ibm.etools.multicore.tuning.remote.RemoteUtils.downloadRemoteFolder(host, dest.getAbsolutePath(), path, false);
			} else if (com.ibm.etools.multicore.tuning.remote.RemoteUtils.downloadRemoteFile(host, dest.getAbsolutePath(), path,
					false, progress.newChild(1)) == null) {
				// Stops at the first file that fails to download; files already copied stay in
				// destFolder.
				return false;
			}
		}
		return true;
	}

	public boolean compressFiles(String zipFileName, List<String> srcFileNames) {
		CompressRequest request = new CompressRequest(zipFileName, srcFileNames);
		
		ITransferObject transferObject = null;
		try {
			transferObject = _remoteCommandInvoker.sendCommandSync(CompressCommand.class, request);
		}
		catch (RemoteException e) {
			Activator.logError(Messages.NL_Problem_invoking_zip_command);
			return false;
		}
		CompressResponse response = (CompressResponse)transferObject;
		// Any non-zero value from the compressor counts as failure, and the logged message
		// includes that value.
		if (response.getVal() != 0) {
			Activator.logError(Messages.bind(Messages.NL_Error_Response_from_zipper_was, response.getVal()));
			return false;
		}
		return true;
	}
}
