/*
 * Sends the same scan-archive and compress commands to a remote host through an
 * IRemoteCommandInvoker and turns the replies into the plain results the interface promises. Each
 * call is synchronous: the method blocks in sendCommandSync, casts the returned transfer object to
 * the command's response type, and checks its value for -1. Transport failures arrive as
 * RemoteException and are logged, then turned into an empty list or false.
 */
package com.ibm.etools.multicore.tuning.remote.importexport.host;

import com.ibm.etools.multicore.tuning.remote.Activator;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.compressexternal.CompressExternalDataCommand;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.compressexternal.CompressExternalDataRequest;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.compressexternal.CompressExternalDataResponse;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.scanarchive.ScanArchiveCommand;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.scanarchive.ScanArchiveRequest;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.scanarchive.ScanArchiveResponse;
import com.ibm.etools.multicore.tuning.remote.nl.Messages;
import com.ibm.etools.unix.core.execute.IRemoteCommandInvoker;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;
import com.ibm.etools.unix.core.execute.miner.RemoteException;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class RemoteImportExportHostService implements IImportExportHostService {

	/**
	 * Supplied once at construction and shared by both methods; every command goes through it.
	 */
	private final IRemoteCommandInvoker _remoteCommandInvoker;

	public RemoteImportExportHostService(
			IRemoteCommandInvoker remoteCommandInvoker) {
		_remoteCommandInvoker = remoteCommandInvoker;
	}

	@Override
	public List<Properties> scanArchive(String archiveFilePath) {
		ScanArchiveRequest request = new ScanArchiveRequest(archiveFilePath);
		ITransferObject transferObject = null;
		try {
			transferObject = _remoteCommandInvoker.sendCommandSync(
					ScanArchiveCommand.class, request);
		} catch (RemoteException e) {
			Activator
					.logError("An error occurred while scanning the activity archive");
			return Collections.emptyList();
		}
		// The cast assumes the invoker returns the response type that matches ScanArchiveCommand;
		// any other type would throw ClassCastException here.
		ScanArchiveResponse response = (ScanArchiveResponse)transferObject;
		if(response.getVal() == -1)
			return Collections.emptyList();
		return response.getActivityProperties();
	}

	@Override
	public boolean compressExternalDataCollection(String dataFolderPath) {
		CompressExternalDataRequest request = new CompressExternalDataRequest(
				dataFolderPath);
		ITransferObject transferObject = null;
		try {
			transferObject = _remoteCommandInvoker.sendCommandSync(
					CompressExternalDataCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(
					Messages.NL_MiscService_Error_DecompressDataCommand, e);
			return false;
		}
		CompressExternalDataResponse response = (CompressExternalDataResponse)transferObject;
		// A -1 reply returns false without logging, while a RemoteException above is logged with
		// its cause.
		if (response.getVal() == -1)
			return false;
		return true;
	}

}
