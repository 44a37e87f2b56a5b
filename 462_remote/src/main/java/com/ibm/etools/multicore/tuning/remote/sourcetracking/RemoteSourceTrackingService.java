/*
 * Runs source-tracking operations (initialise, snapshot, retrieve, search, revert, export, import,
 * list, version) against a repository on a remote host by building one request object per
 * operation and sending it through the remote command invoker with sendCommandSync. The
 * constructor fixes the host, project path and repository path once, and every operation reuses
 * them. Each operation catches RemoteException, logs it with its own message and returns a
 * fallback value (false, null, an empty set or UNKNOWN) instead of throwing. Otherwise it casts
 * the reply to the response type that matches its command and checks for OK. The two retrieve
 * methods then download the file the remote command wrote into the repository directory.
 */
package com.ibm.etools.multicore.tuning.remote.sourcetracking;

import com.ibm.etools.multicore.tuning.remote.Activator;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.export.ExportCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.export.ExportRequest;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.export.ExportResponse;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.filesearch.FileDetail;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.filesearch.FileSearchCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.filesearch.FileSearchRequest;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.filesearch.FileSearchResponse;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.importer.ImportCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.importer.ImportRequest;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.importer.ImportResponse;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.init.InitRepositoryCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.init.InitRepositoryRequest;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.init.InitRepositoryResponse;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.list.ListSnapshotCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.list.ListSnapshotRequest;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.list.ListSnapshotResponse;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.retrieve.RetrieveCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.retrieve.RetrieveRequest;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.retrieve.RetrieveResponse;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.retrievebypath.RetrieveByPathCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.retrievebypath.RetrieveByPathRequest;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.retrievebypath.RetrieveByPathResponse;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.revert.RevertCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.revert.RevertRequest;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.revert.RevertResponse;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.snapshot.SnapshotCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.snapshot.SnapshotRequest;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.snapshot.SnapshotResponse;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version.SourceTrackingVersion;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version.VersionCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version.VersionRequest;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version.VersionResponse;
import com.ibm.etools.multicore.tuning.remote.nl.Messages;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.unix.core.execute.IRemoteCommandInvoker;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;
import com.ibm.etools.unix.core.execute.miner.RemoteException;

import java.io.File;
import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

/**
 * Remote source tracking service implementation.
 */
public class RemoteSourceTrackingService implements ISourceTrackingService {

	// Remote command invoker.
	private final IRemoteCommandInvoker _remoteCommandInvoker;

	// Host.
	private final IHost _host;

	// Repository location.
	private final String _repositoryLocation;

	// Project location.
	private final String _projectLocation;

	/**
	 * Constructor.
	 * 
	 * @param remoteCommandInvoker Remote command invoker.
	 * @param project The project.
	 * @param remoteContext Remote context.
	 */
	public RemoteSourceTrackingService(final IRemoteCommandInvoker remoteCommandInvoker, final IProject project, 
			final IRemoteContext remoteContext) {
		_remoteCommandInvoker = remoteCommandInvoker;
		_host = remoteContext.getHost();
		// The separator comes from the host's first remote file subsystem, so the repository path
		// follows the remote platform's convention; for example a context path of /home/u/proj
		// with separator / gives /home/u/proj/.par/.snapshot/ with a trailing separator, which the
		// retrieve methods rely on when they append an id.
		_repositoryLocation = getRepositoryLocation(remoteContext, getSeparator(remoteContext));
		// The project path is the context path itself, so the repository sits inside the project
		// directory.
		_projectLocation = remoteContext.getPath();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean initRepository() {
		// Create command request.
		InitRepositoryRequest request = new InitRepositoryRequest(_repositoryLocation, _projectLocation, true);

		// Send command synchronously.
		ITransferObject transferObject = null;
		try {
			// The cast below assumes the invoker returns an InitRepositoryResponse for
			// InitRepositoryCommand; any other reply type would throw ClassCastException, which is
			// not caught here.
			transferObject = _remoteCommandInvoker.sendCommandSync(InitRepositoryCommand.class, request);
		} catch (RemoteException e) {
			// Transport failures and non-OK replies both end as false, so callers cannot tell a
			// lost connection from a refused request.
			Activator.logError(Messages.NL_SourceTrackingService_Error_Initialize, e);
			return false;
		}

		// Verify response.
		InitRepositoryResponse response = (InitRepositoryResponse) transferObject;
		// Only the OK status counts as success; every other status value falls through to false.
		if (response.getResponse() == SourceTrackingConstants.SourceTrackingResponse.OK) {
			return true;
		}

		// Error.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean snapshot(final Set<String> setFileTypes, final Set<String> setFileNames, final String snapshotId, final boolean overwrite) {
		// Create command request.
		SnapshotRequest request = new SnapshotRequest(_repositoryLocation, _projectLocation, snapshotId, setFileTypes, setFileNames, overwrite, true);

		// Send command synchronously.
		ITransferObject transferObject = null;
		try {
			// The request carries both the file-type filter and the file-name filter, plus the
			// overwrite flag that governs an existing snapshot with the same id.
			transferObject = _remoteCommandInvoker.sendCommandSync(SnapshotCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_Snapshot, e);
			return false;
		}

		// Verify response.
		SnapshotResponse response = (SnapshotResponse) transferObject;
		if (response.getResponse() == SourceTrackingConstants.SourceTrackingResponse.OK) {
			return true;
		}

		// Error.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public File retrieve(final String fileId, final String localPath) {
		// Create output location.
		final String outputLocation = _repositoryLocation + fileId;

		// Create command request.
		RetrieveRequest request = new RetrieveRequest(_repositoryLocation, fileId, outputLocation);

		// Send command synchronously.
		ITransferObject transferObject = null;
		try {
			// The remote command writes the file to the repository path plus the file id, for
			// example /home/u/proj/.par/.snapshot/abc for id abc; that same path is then
			// downloaded.
			transferObject = _remoteCommandInvoker.sendCommandSync(RetrieveCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_Retrieve, e);
			return null;
		}

		// Verify response.
		RetrieveResponse response = (RetrieveResponse) transferObject;
		// Returning before the download ensures a failed remote retrieve never copies a stale file
		// from the output location.
		if (response.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK) {
			return null;
		}

		// Download output location.
		return RemoteUtils.downloadRemoteFile(_host, localPath, outputLocation, true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public File retrieveByPath(final String snapshotId, final String filePath, final String localPath) {
		// Create output location.
		final String outputLocation = _repositoryLocation + snapshotId;

		// Create command request.
		RetrieveByPathRequest request = new RetrieveByPathRequest(_repositoryLocation, snapshotId, filePath, outputLocation);

		// Send command synchronously.
		ITransferObject transferObject = null;
		try {
			// The output location is keyed by snapshot id, not by file path, so every path
			// retrieved from one snapshot goes to the same remote location before download.
			transferObject = _remoteCommandInvoker.sendCommandSync(RetrieveByPathCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_Retrieve, e);
			return null;
		}

		// Verify response.
		RetrieveByPathResponse response = (RetrieveByPathResponse) transferObject;
		// As in retrieve, any non-OK status skips the download and returns null.
		if (response.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK) {
			return null;
		}
		
		// Download output location.
		return RemoteUtils.downloadRemoteFile(_host, localPath, outputLocation, true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Set<FileDetail> fileSearch(final String snapshotId, final Set<String> setFileNames) {
		// Create command request.
		FileSearchRequest request = new FileSearchRequest(_repositoryLocation, _projectLocation, snapshotId, setFileNames);

		// Send command synchronously.
		ITransferObject transferObject = null;
		try {
			// The search runs over the project directory against the named snapshot and is
			// restricted to the given file names.
			transferObject = _remoteCommandInvoker.sendCommandSync(FileSearchCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_FileSearch, e);
			// Both an error and a non-OK reply give an immutable empty set, so callers must not
			// try to add to the result.
			return Collections.<FileDetail>emptySet();
		}

		// Verify response.
		FileSearchResponse response = (FileSearchResponse) transferObject;
		if (response.getResponse() == SourceTrackingConstants.SourceTrackingResponse.OK) {
			// The set supplied by the response is handed straight back to the caller.
			return response.getRetrievedFileDetails();
		}

		// Error.
		return Collections.<FileDetail>emptySet();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean revert(final String snapshotId) {
		// Create command request.
		RevertRequest request = new RevertRequest(_repositoryLocation, _projectLocation, snapshotId);

		// Send command synchronously.
		ITransferObject transferObject = null;
		try {
			// The revert targets the project directory, restoring it from the snapshot identified
			// by snapshotId.
			transferObject = _remoteCommandInvoker.sendCommandSync(RevertCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_Revert, e);
			return false;
		}

		// Verify response.
		RevertResponse response = (RevertResponse) transferObject;
		if (response.getResponse() == SourceTrackingConstants.SourceTrackingResponse.OK) {
			// Only OK counts as a successful revert; the caller gets no detail about other
			// statuses.
			return true;
		}

		// Error.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean export(final IFile exportLocation, final Set<String> setSnapshotIds) {
		// Convert export location.
		String strExportLocation = RemoteUtils.getRemoteLocation(exportLocation);

		// Create command request.
		ExportRequest request = new ExportRequest(_repositoryLocation, strExportLocation, setSnapshotIds);

		// Send command synchronously.
		ITransferObject transferObject = null;
		// The workspace file was first converted to a remote path string, since the export runs on
		// the remote host and writes the selected snapshots there.
		try {
			transferObject = _remoteCommandInvoker.sendCommandSync(ExportCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_Export, e);
			return false;
		}

		// Verify response.
		ExportResponse response = (ExportResponse) transferObject;
		// Any status other than OK reports the export as failed.
		if (response.getResponse() == SourceTrackingConstants.SourceTrackingResponse.OK) {
			return true;
		}

		// Error.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Set<String> listSnapshots() {
		// Create command request.
		ListSnapshotRequest request = new ListSnapshotRequest(_repositoryLocation);

		// Send command synchronously.
		ITransferObject transferObject = null;
		try {
			// Listing needs only the repository path, not the project path.
			transferObject = _remoteCommandInvoker.sendCommandSync(ListSnapshotCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_List, e);
			return Collections.<String>emptySet();
		}

		// Verify response.
		ListSnapshotResponse response = (ListSnapshotResponse) transferObject;
		// A non-OK reply is treated like a failure and yields an immutable empty set rather than
		// null.
		if (response.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK) {
			return Collections.<String>emptySet();
		}

		// Return snapshot ids.
		return response.getSnapshotIds();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean importSnapshots(final IFile importLocation, final Set<String> setSnapshotIds) {
		// Convert import location.
		String strImportLocation = RemoteUtils.getRemoteLocation(importLocation);

		// Create command request.
		ImportRequest request = new ImportRequest(_repositoryLocation, strImportLocation, setSnapshotIds);

		// Send command synchronously.
		ITransferObject transferObject = null;
		try {
			// The import location is converted to a remote path the same way as in export, and the
			// listed snapshot ids are read from it into the repository.
			transferObject = _remoteCommandInvoker.sendCommandSync(ImportCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_Import, e);
			return false;
		}

		// Verify response.
		ImportResponse response = (ImportResponse) transferObject;
		// Success requires the OK status, matching the other boolean operations.
		if (response.getResponse() == SourceTrackingConstants.SourceTrackingResponse.OK) {
			return true;
		}

		// Error.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SourceTrackingVersion version() {
		// Create command request.
		VersionRequest request = new VersionRequest(_repositoryLocation);

		// Send command synchronously.
		ITransferObject transferObject = null;
		try {
			// Unlike the other operations, the reply's status is never checked: whatever version
			// the response holds is returned.
			transferObject = _remoteCommandInvoker.sendCommandSync(VersionCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_Version, e);
			// UNKNOWN is the fallback only when sending the command throws.
			return SourceTrackingVersion.UNKNOWN;
		}

		// Get response.
		VersionResponse response = (VersionResponse) transferObject;

		// Return version.
		return response.getVersion();
	}

	/**
	 * Get file separator.
	 * 
	 * @param remoteContext Remote context.
	 * @return Separator.
	 */
	private String getSeparator(final IRemoteContext remoteContext) {
		// Get sub-systems for host.
		IHost host = remoteContext.getHost();
		// The subsystems are scanned in the order the host returns them and the first remote file
		// subsystem supplies the separator; if there is none, null is returned and passed on to
		// the repository path.
		for (ISubSystem ss : host.getSubSystems()) {
			// Verify sub-system is a remote file sub-system.
			if (ss instanceof IRemoteFileSubSystem) {
				// Return separator.
				return ((IRemoteFileSubSystem)ss).getSeparator();
			}
		}

		// Error.
		return null;
	}

	/**
	 * Get repository location.
	 * 
	 * @param remoteContext Remote context.
	 * @param separator File separator.
	 * @return Repository location.
	 */
	private String getRepositoryLocation(final IRemoteContext remoteContext, final String separator) {
		// The NON-NLS markers exclude the two directory-name literals from translation.
		return remoteContext.getPath() + separator + ".par" + separator + ".snapshot" + separator;	//$NON-NLS-1$ //$NON-NLS-2$
	}

}
