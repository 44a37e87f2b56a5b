/*
 * Wraps the compress and decompress commands so subclasses can run them in-process and get back
 * only a success flag. Each helper builds a request, invokes the command with a NullLogger and a
 * NullProgressMonitor, so nothing is logged or reported as progress during the run, and then
 * checks the response value. A value of -1 logs a localized error and yields false.
 */
package com.ibm.etools.multicore.tuning.remote.importexport;

import com.ibm.etools.multicore.tuning.remote.Activator;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.compress.CompressDirectoryCommand;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.compress.CompressDirectoryRequest;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.compress.CompressDirectoryResponse;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.decompress.DecompressCommand;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.decompress.DecompressRequest;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.decompress.DecompressResponse;
import com.ibm.etools.multicore.tuning.remote.nl.Messages;
import com.ibm.etools.unix.core.execute.miner.NullLogger;

import java.io.File;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;

public abstract class AbstractImportExportService implements IImportExportService {

	/**
	 * Packs the entries named in listEntries into the archive at zipFilePath and returns whether
	 * the command succeeded.
	 */
	protected boolean doCompress(String zipFilePath, List<String> listEntries) {
		CompressDirectoryRequest request = new CompressDirectoryRequest(zipFilePath,listEntries);
		CompressDirectoryCommand command = new CompressDirectoryCommand();
		CompressDirectoryResponse response = command.invoke(request,new NullLogger(),
																										new NullProgressMonitor());
		// Only -1 counts as failure, so any other value, including other negative numbers, returns
		// true.
		if( response.getVal() == -1 ) {
			Activator.logError(Messages.NL_RemoteImportExportService_Error_Compress);
			return false;
		}
		return true;
	}
	

	protected boolean doDecompress(String zipFilePath, File outputDirectory, List<String> listZipEntries) {
		// The request takes a path string, so a relative directory is first resolved against the
		// current working directory.
		String strOutputDirectory = outputDirectory.getAbsolutePath();
		DecompressRequest request = new DecompressRequest(zipFilePath,strOutputDirectory,listZipEntries);
		DecompressCommand command = new DecompressCommand();
		
		DecompressResponse response = command.invoke(request,new NullLogger(),
						new NullProgressMonitor());;
				
		// As with compression, only -1 is treated as failure.
		if( response.getVal() == -1 ) {
			Activator.logError(Messages.NL_RemoteImportExportService_Error_Decompress);
			return false;
		}
		
		return true;
	}
}
