/*
 * Performs data collection on the workstation itself, without a connection. Files are copied into
 * the destination folder on the local file system. Compression runs the compress command object
 * directly in this process, with a null logger and monitor, instead of sending it to a host.
 */
package com.ibm.etools.multicore.tuning.remote.datacollection;

import com.ibm.etools.multicore.tuning.remote.Activator;
import com.ibm.etools.multicore.tuning.remote.miner.datacollection.compress.CompressCommand;
import com.ibm.etools.multicore.tuning.remote.miner.datacollection.compress.CompressRequest;
import com.ibm.etools.multicore.tuning.remote.miner.datacollection.compress.CompressResponse;
import com.ibm.etools.multicore.tuning.remote.nl.Messages;
import com.ibm.etools.unix.core.execute.miner.NullLogger;

import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;

public class LocalContextDataCollectionService implements IDataCollectionService {
	
	/** The host is this machine: the files are copied on the local file system. */
	public boolean copyFiles(java.io.File destFolder, List<String> paths, org.eclipse.core.runtime.IProgressMonitor monitor) {
		// Allots one unit of work per path, and each copy receives a child monitor worth one unit.
		org.eclipse.core.runtime.SubMonitor progress = org.eclipse.core.runtime.SubMonitor.convert(monitor, paths.size());
		for (String path : paths) {
			java.io.File src = new java.io.File(path);
			try {
				if (!com.ibm.etools.multicore.tuning.remote.FileUtils.copy(src, new java.io.File(destFolder, src.getName()), progress.newChild(1)))
					return false;
			} catch (java.io.IOException e) {
				// An I/O error is logged with its cause and ends the copy, just as a copy that
				// returns false does; earlier copies are not undone.
				Activator.logError(e.getMessage(), e);
				return false;
			}
		}
		return true;
	}

	public boolean compressFiles(String zipFileName, List<String> srcFileNames) {
		CompressRequest request = new CompressRequest(zipFileName, srcFileNames);
		CompressCommand command = new CompressCommand();
		CompressResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
		if (response.getVal() != 0) {
			Activator.logError(Messages.bind(Messages.NL_Error_Response_from_zipper_was, response.getVal()));
			return false;
		}
		return true;
	}
}
