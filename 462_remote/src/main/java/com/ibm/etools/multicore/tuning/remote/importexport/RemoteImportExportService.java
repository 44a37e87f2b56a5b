/*
 * Carries out archive work on the remote host of an RSE context by sending the compress,
 * decompress, scan and external-data commands synchronously through a command invoker, so zipping
 * and unzipping run where that host's files lie. Compress and decompress first compare the other
 * host with the context's host: when equal they act in place, otherwise they stage the zip as
 * remote.zip in that host's default temp directory and move it with RemoteUtils, going through a
 * randomly named file under the workstation's plug-in state location whenever a third host is
 * involved. The private do-methods map resources to remote paths, log a RemoteException and treat
 * a response value of -1 as failure.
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
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.unix.core.execute.IRemoteCommandInvoker;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;
import com.ibm.etools.unix.core.execute.miner.RemoteException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.rse.core.model.IHost;

public class RemoteImportExportService implements IImportExportService {
	/**
	 * Fixed name of the staged zip, appended directly to the default temp directory, so every
	 * staging on this host uses the same remote path.
	 */
	private final String REMOTE_ZIP = "remote.zip";
	/**
	 * Sends each command to the context's host and waits for its reply.
	 */
	private final IRemoteCommandInvoker _remoteCommandInvoker;
	/**
	 * The context's host, compared with the hosts passed to compress and decompress to decide
	 * whether the zip can be handled in place.
	 */
	private final IHost _host;

	public RemoteImportExportService(IRemoteCommandInvoker remoteCommandInvoker, IProject project, IRemoteContext remoteContext) {
		this._remoteCommandInvoker = remoteCommandInvoker;
		this._host = remoteContext.getHost();
	}

	public boolean compress(IHost targetHost, String zipFilePath, List<IResource> listEntries) {
		// The target is this service's own host, so the command writes the zip straight to
		// zipFilePath there.
		if (targetHost.equals(_host)) {
			return doCompress(zipFilePath, listEntries);
		}

		// Otherwise the zip is built first on this host, in its default temp directory; a null
		// directory ends the export with a logged error.
		String defaultTempDir = RemoteUtils.getAndCreateDefaultTempDir(_host);
		if (defaultTempDir == null) {
			Activator.logError(Messages.NL_RemoteImportExportService_Error_TempDataDirectory);
			return false;
		}

		// No separator is inserted, so for a temp directory of /tmp/t/ the staged zip lands at
		// /tmp/t/remote.zip.
		String remoteZipFilePath = defaultTempDir + REMOTE_ZIP;
		if (!doCompress(remoteZipFilePath, listEntries)) {
			return false;
		}

		// For a local target the workstation is the destination, so one download straight to
		// zipFilePath completes the export.
		if (targetHost.getSystemType().isLocal()) {
			File file = RemoteUtils.downloadRemoteFile(_host, zipFilePath, remoteZipFilePath, true);
			if (file == null) {
				return false;
			}

			return true;
		}

		// Download to workstation local tmp directory
		String tempLocalLocation = Activator.getDefault().getStateLocation().addTrailingSeparator().append(UUID.randomUUID().toString()).toOSString();
		File file = RemoteUtils.downloadRemoteFile(_host, tempLocalLocation, remoteZipFilePath, true);
		if (file == null) {
			return false;
		}
		file.deleteOnExit();

		return (RemoteUtils.uploadFile(targetHost, tempLocalLocation, zipFilePath));
	}

	public boolean decompress(IHost hostWithZip, String zipFilePath, IFolder outputDirectory, List<String> listZipEntries) {
		if (hostWithZip.equals(_host)) {
			return doDecompress(zipFilePath, outputDirectory, listZipEntries);
		}

		String localZipFile = null;
		// A local zip is uploaded as it is, while a zip on another remote host is first downloaded
		// to a staging file, so in both cases the workstation holds a copy before the upload.
		if (hostWithZip.getSystemType().isLocal()) {
			localZipFile = zipFilePath;
		} 
		else {
			localZipFile = Activator.getDefault().getStateLocation().addTrailingSeparator().append(UUID.randomUUID().toString()).toOSString();
			File file = RemoteUtils.downloadRemoteFile(hostWithZip, localZipFile, zipFilePath, false);
			if (file == null) {
				return false;
			}
			file.deleteOnExit();
		}
		String defaultTempDir = RemoteUtils.getAndCreateDefaultTempDir(_host);
		if (defaultTempDir == null) {
			Activator.logError(Messages.NL_RemoteImportExportService_Error_TempDataDirectory);
			return false;
		}
		// The copy is uploaded as remote.zip into this host's temp directory because the
		// decompress command runs on this host and reads the archive there.
		String remotePath = defaultTempDir + REMOTE_ZIP;
		if (!RemoteUtils.uploadFile(_host, localZipFile, remotePath)) {
			return false;
		}
		if (!doDecompress(remotePath, outputDirectory, listZipEntries)) {
			return false;
		}
		// The uploaded copy is removed once the unpack has succeeded; the result of the delete is
		// not checked.
		RemoteUtils.deleteRemoteFile(_host, remotePath);
		return true;
	}

	private boolean doCompress(String zipFilePath, List<IResource> listEntries) {
		List<String> listStringEntries = new ArrayList<String>();
		for (IResource resource : listEntries) {
			// Resources are mapped to their paths on the remote host, since the command runs there
			// rather than on the workstation.
			listStringEntries.add(RemoteUtils.getRemoteLocation(resource));
		}
		
		CompressDirectoryRequest request = new CompressDirectoryRequest(zipFilePath, listStringEntries);
		ITransferObject transferObject = null;
		try {
			transferObject = _remoteCommandInvoker.sendCommandSync(CompressDirectoryCommand.class, request);
		} 
		catch (RemoteException e) {
			Activator.logError(Messages.NL_RemoteImportExportService_Error_Compress, e);
			return false;
		}
		// The invoker returns a generic transfer object; the cast matches the response type of the
		// command class that was sent.
		CompressDirectoryResponse response = (CompressDirectoryResponse)transferObject;
		
		// Only -1 means failure, and unlike a RemoteException it is not logged here.
		if (response.getVal() == -1) {
			return false;
		}
		return true;
	}

	private boolean doDecompress(String zipFilePath, IFolder outputDirectory, List<String> listZipEntries) {
		// The output folder is passed as its remote location, where the command will write the
		// unpacked entries.
		String strOutputDirectory = RemoteUtils.getRemoteLocation(outputDirectory);
		DecompressRequest request = new DecompressRequest(zipFilePath, strOutputDirectory, listZipEntries);
		ITransferObject transferObject = null;
		try {
			transferObject = _remoteCommandInvoker.sendCommandSync(DecompressCommand.class, request);
		}
		catch (RemoteException e) {
			Activator.logError(Messages.NL_RemoteImportExportService_Error_Decompress, e);
			return false;
		}
		DecompressResponse response = (DecompressResponse)transferObject;
		if (response.getVal() == -1) {
			return false;
		}
		return true;
	}

	/** The archive is read where it lies, on the context's remote host. */
	public List<Properties> scanArchive(String zipFilePath) {
		ScanArchiveResponse response = null;
		try {
			// The scan runs synchronously; a RemoteException is logged and turned into an empty
			// list.
			response = (ScanArchiveResponse) _remoteCommandInvoker.sendCommandSync(ScanArchiveCommand.class, new ScanArchiveRequest(zipFilePath));
		} catch (RemoteException e) {
			Activator.logError("Could not scan the activity archive " + zipFilePath, e); //$NON-NLS-1$
			return Collections.<Properties>emptyList();
		}
		// A null response, a status other than OK or a missing property list all give an empty
		// list, in these cases without logging.
		if (response == null || response.getVal() != ScanArchiveResponse.OK || response.getActivityProperties() == null) {
			return Collections.<Properties>emptyList();
		}
		return response.getActivityProperties();
	}

	/** The directory is zipped where it lies, on the context's remote host. */
	public boolean compressExternalDataCollection(String directoryPath) {
		ITransferObject transferObject = null;
		try {
			transferObject = _remoteCommandInvoker.sendCommandSync(CompressExternalDataCommand.class, new CompressExternalDataRequest(directoryPath));
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_RemoteImportExportService_Error_Compress, e);
			return false;
		}
		CompressExternalDataResponse response = (CompressExternalDataResponse) transferObject;
		// Success needs the exact OK status; a null response counts as failure.
		return response != null && response.getVal() == CompressExternalDataResponse.OK;
	}
}
