/*
 * Runs the scan-archive and compress-external-data commands directly in this process rather than
 * through a remote invoker. Each method builds a request, invokes a fresh command with a
 * NullLogger and a NullProgressMonitor, so the command logs nothing and reports no progress or
 * cancellation, then treats a response value of -1 as failure.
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
import com.ibm.etools.unix.core.execute.miner.NullLogger;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.NullProgressMonitor;

public class LocalImportExportHostService implements IImportExportHostService {

	@Override
	public List<Properties> scanArchive(String archiveFilePath) {
		ScanArchiveRequest request = new ScanArchiveRequest(archiveFilePath);
		ScanArchiveCommand command = new ScanArchiveCommand();
		ScanArchiveResponse response = command.invoke(request,
				new NullLogger(), new NullProgressMonitor());
		// Only -1 is treated as an error; any other value returns the response's property list.
		// Errors here are not logged, so the caller just sees an empty list.
		if (response.getVal() == -1)
			return Collections.emptyList();
		return response.getActivityProperties();
	}

	@Override
	public boolean compressExternalDataCollection(String dataFolderPath) {
		CompressExternalDataRequest request = new CompressExternalDataRequest(
				dataFolderPath);
		CompressExternalDataCommand command = new CompressExternalDataCommand();
		CompressExternalDataResponse response = command.invoke(request,
				new NullLogger(), new NullProgressMonitor());
		// Unlike the scan, a failure here is logged before returning false.
		if (response.getVal() == -1) {
			Activator.logError(Messages.NL_MiscService_Error_DecompressDataCommand);
			return false;
		}
		return true;
	}
}
