/*
 * Carries out archive work on the workstation by running the compress, decompress, scan and
 * external-data commands in-process, each invoked with a NullLogger and a NullProgressMonitor.
 * Compress and decompress first check whether the other host is local: if so they act on the given
 * path directly, otherwise they stage the zip in a randomly named file under the plug-in state
 * location and move it with RemoteUtils, uploading after compressing or downloading before
 * decompressing. The private do-methods turn workspace resources into file-system paths and treat
 * a response value of -1 as a logged failure.
 */
package com.ibm.etools.multicore.tuning.remote.importexport;

import com.ibm.etools.multicore.tuning.remote.Activator;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.compress.CompressDirectoryCommand;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.compress.CompressDirectoryRequest;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.compress.CompressDirectoryResponse;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.decompress.DecompressCommand;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.decompress.DecompressRequest;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.decompress.DecompressResponse;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.compressexternal.CompressExternalDataCommand;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.compressexternal.CompressExternalDataRequest;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.compressexternal.CompressExternalDataResponse;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.scanarchive.ScanArchiveCommand;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.scanarchive.ScanArchiveRequest;
import com.ibm.etools.multicore.tuning.remote.miner.importexport.scanarchive.ScanArchiveResponse;
import com.ibm.etools.multicore.tuning.remote.nl.Messages;
import com.ibm.etools.unix.core.execute.miner.NullLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.model.IHost;

public class LocalImportExportService implements IImportExportService {

	public boolean compress(IHost targetHost, String zipFilePath, List<IResource> listEntries) {
		if (targetHost.getSystemType().isLocal()) {
			return doCompress(zipFilePath, listEntries);
		}
		// The zip is first built on the workstation, under a random UUID name in the plug-in state
		// location, so separate calls get separate staging files; only afterwards is it moved to
		// the target host.
		String tempLocation = Activator.getDefault().getStateLocation().addTrailingSeparator().append(UUID.randomUUID().toString()).toOSString();
		if (!doCompress(tempLocation, listEntries)) {
			return false;
		}

		// doCompress rejects only a response of -1, so the staged file's presence is checked on
		// its own before anything is uploaded.
		File file = new File(tempLocation);
		if (!file.exists()) {
			return false;
		}
		// The staging copy is kept until the JVM exits rather than deleted at once; the upload's
		// result alone decides the return value.
		file.deleteOnExit();
		return RemoteUtils.uploadFile(targetHost, tempLocation, zipFilePath);
	}

	public boolean decompress(IHost hostWithZip, String zipFilePath, IFolder outputDirectory, List<String> listZipEntries) {
		if (hostWithZip.getSystemType().isLocal()) {
			return doDecompress(zipFilePath, outputDirectory, listZipEntries);
		}

		// Download file to local temp dir on workstation
		String tempLocation = Activator.getDefault().getStateLocation().addTrailingSeparator().append(UUID.randomUUID().toString()).toOSString();
		// Downloads the remote zip into the staging path; a null result means the transfer failed
		// and nothing is unpacked.
		File file = RemoteUtils.downloadRemoteFile(hostWithZip, tempLocation, zipFilePath, false);
		if (file == null) {
			return false;
		}
		// Marked for deletion only at JVM exit, so the staging copy is still there for the
		// decompress that reads it next.
		file.deleteOnExit();
		return doDecompress(tempLocation, outputDirectory, listZipEntries);
	}

	private boolean doCompress(String zipFilePath, List<IResource> listEntries) {
		List<String> listStringEntries = new ArrayList<String>();
		// Each resource becomes its local file-system path via getLocation, so the command works
		// on files on disk rather than workspace handles.
		for (IResource resource : listEntries) {
			listStringEntries.add(resource.getLocation().toOSString());
		}
		CompressDirectoryRequest request = new CompressDirectoryRequest(zipFilePath, listStringEntries);
		CompressDirectoryCommand command = new CompressDirectoryCommand();
		CompressDirectoryResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
		// Only -1 counts as failure; any other value is taken as success.
		if (response.getVal() == -1) {
			Activator.logError(Messages.NL_RemoteImportExportService_Error_Compress);
			return false;
		}
		return true;
	}

	private boolean doDecompress(String zipFilePath, IFolder outputDirectory, List<String> listZipEntries) {
		// The output folder is likewise passed to the command as its local file-system path.
		String strOutputDirectory = outputDirectory.getLocation().toOSString();
		DecompressRequest request = new DecompressRequest(zipFilePath, strOutputDirectory, listZipEntries);
		DecompressCommand command = new DecompressCommand();
		DecompressResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
		if (response.getVal() == -1) {
			Activator.logError(Messages.NL_RemoteImportExportService_Error_Decompress);
			return false;
		}
		return true;
	}

	public List<Properties> scanArchive(String zipFilePath) {
		ScanArchiveResponse response = new ScanArchiveCommand().invoke(new ScanArchiveRequest(zipFilePath), new NullLogger(), new NullProgressMonitor());
		// A status other than OK and a missing property list both yield an empty list, so callers
		// never get null but can't tell an unreadable archive from one with no activities.
		if (response.getVal() != ScanArchiveResponse.OK || response.getActivityProperties() == null) {
			Activator.logError("Could not scan the activity archive " + zipFilePath); //$NON-NLS-1$
			return Collections.<Properties>emptyList();
		}
		return response.getActivityProperties();
	}

	public boolean compressExternalDataCollection(String directoryPath) {
		CompressExternalDataResponse response = new CompressExternalDataCommand().invoke(new CompressExternalDataRequest(directoryPath), new NullLogger(), new NullProgressMonitor());
		// Unlike compress and decompress, success here needs the exact OK status, not merely a
		// value other than -1.
		if (response.getVal() != CompressExternalDataResponse.OK) {
			Activator.logError(Messages.NL_RemoteImportExportService_Error_Compress);
			return false;
		}
		return true;
	}
}
