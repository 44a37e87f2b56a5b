/*
 * Runs the source tracking commands in this process against a repository kept inside the project
 * folder, without any remote host. The constructor fixes the repository path once. Each supported
 * operation then builds a request holding that path, invokes a fresh command with a NullLogger and
 * a NullProgressMonitor, and maps a non-OK response to an empty set, null or false. Operations
 * that would write new snapshots or a new repository only log a warning and return false.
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
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version.SourceTrackingVersion;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version.VersionCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version.VersionRequest;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version.VersionResponse;
import com.ibm.etools.unix.core.execute.miner.NullLogger;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Source tracking service that runs the source tracking commands locally on
 * the project's repository.
 * Doesn't allow taking a snapshot, initializing a repository or importing
 * snapshots.
 */
public class AirplaneModeSourceTrackingService implements ISourceTrackingService {

	/**
	 * Used for the project's local path when reverting and for the location passed to file
	 * searches.
	 */
	private final IProject _project;
	/**
	 * Computed once in the constructor from the project's location, so it is not recomputed if the
	 * project moves; every command request receives it.
	 */
	private final String _repositoryLocation;

	public AirplaneModeSourceTrackingService(IProject project) {
		_project = project;
		_repositoryLocation = getRepositoryLocation(_project);
	}

	@Override
	public boolean initRepository() {
		// No repository is created; the warning is the only effect.
		Activator
				.logWarning("Cannot initialize the repository in pure local projects");
		return false; // nothing is done
	}

	@Override
	public boolean snapshot(Set<String> setFileTypes, Set<String> setFileNames,
			String snapshotId, boolean overwrite) {
		// The snapshot arguments are ignored, and nothing is written to the repository.
		Activator
				.logWarning("Cannot take a snapshot in pure local projects");
		return false; // nothing is done
	}

	@Override
	public Set<String> listSnapshots() {
		ListSnapshotRequest listRequest = new ListSnapshotRequest(
				_repositoryLocation);
		ListSnapshotCommand listCommand = new ListSnapshotCommand();
		ListSnapshotResponse listResponse = listCommand.invoke(listRequest,
				new NullLogger(), new NullProgressMonitor());
		// Any response other than OK yields an empty set, so callers cannot tell an error from a
		// repository without snapshots.
		if (listResponse.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK) {
			// handle error
			return Collections.emptySet();
		}
		return listResponse.getSnapshotIds();
	}

	@Override
	public File retrieve(String fileId, String localPath) {
		RetrieveRequest request = new RetrieveRequest(_repositoryLocation,
				fileId, localPath);
		RetrieveCommand command = new RetrieveCommand();
		RetrieveResponse response = command.invoke(request, new NullLogger(),
				new NullProgressMonitor());
		// Success needs both an OK response and a file actually present at localPath afterwards;
		// otherwise null is returned.
		if (response.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK) {
			return null;
		}
		// The File is built from the caller's localPath, not from anything in the response.
		File file = new File(localPath);
		if (!file.exists()) {
			return null;
		}

		return file;
	}

	@Override
	public File retrieveByPath(String snapshotId, String filePath,
			String localPath) {
		RetrieveByPathRequest request = new RetrieveByPathRequest(
				_repositoryLocation, snapshotId, filePath, localPath);
		RetrieveByPathCommand command = new RetrieveByPathCommand();
		RetrieveByPathResponse response = command.invoke(request,
				new NullLogger(), new NullProgressMonitor());
		// Same two checks as retrieve: an OK response and an existing file at localPath.
		if (response.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK) {
			return null;
		}
		File file = new File(localPath);
		if (!file.exists()) {
			return null;
		}

		return file;
	}

	@Override
	public Set<FileDetail> fileSearch(String snapshotId,
			Set<String> setFileNames) {
		// The search request carries both the repository path and the location that
		// RemoteUtils.getRemoteLocation gives for the project.
		String remoteProjectLocation = RemoteUtils.getRemoteLocation(_project);
		FileSearchRequest request = new FileSearchRequest(_repositoryLocation,
				remoteProjectLocation, snapshotId, setFileNames);
		FileSearchCommand command = new FileSearchCommand();
		FileSearchResponse response = command.invoke(request,
				new NullLogger(), new NullProgressMonitor());
		if (response.getResponse() == SourceTrackingConstants.SourceTrackingResponse.OK) {
			return response.getRetrievedFileDetails();
		}
		// On failure a new empty HashSet is returned, which callers may modify, unlike the empty
		// set from listSnapshots.
		return new HashSet<FileDetail>();
	}

	@Override
	public boolean revert(String snapshotId) {
		RevertRequest request = new RevertRequest(_repositoryLocation,
				_project.getLocation().toOSString(), snapshotId);
		RevertCommand command = new RevertCommand();
		RevertResponse response = command.invoke(request, new NullLogger(),
				new NullProgressMonitor());
		if (response.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK) {
			return false;
		}
		return true;
	}

	@Override
	public boolean export(IFile exportLocation, Set<String> setSnapshotIds) {
		// The workspace file handle is turned into its file-system path before the request is
		// built.
		String strExportLocation = exportLocation.getLocation().toOSString();
		ExportRequest request = new ExportRequest(_repositoryLocation,
				strExportLocation, setSnapshotIds);
		ExportCommand command = new ExportCommand();
		ExportResponse response = command.invoke(request, new NullLogger(),
				new NullProgressMonitor());
		if (response.getResponse() == SourceTrackingConstants.SourceTrackingResponse.OK) {
			return true;
		}
		return false;
	}

	@Override
	public boolean importSnapshots(IFile importLocation, Set<String> setSnapshotIds) {
		// Importing is refused, like snapshot and initRepository, and the request is ignored.
		Activator
		.logWarning("Cannot import snapshots in pure local projects");
		return false;
	}

	@Override
	public SourceTrackingVersion version() {
		VersionRequest request = new VersionRequest(_repositoryLocation);
		VersionCommand command = new VersionCommand();
		VersionResponse response = command.invoke(request, new NullLogger(),
				new NullProgressMonitor());
		// The response status is not checked; whatever version object the command put in the
		// response is returned.
		return response.getVersion();
	}

	/**
	 * Appends the relative repository path to the project location with a trailing separator; for
	 * example, a project at /work/proj on Linux gives /work/proj/.par/.snapshot/.
	 */
	private String getRepositoryLocation(IProject project) {
		return project.getLocation().addTrailingSeparator().toOSString()
				+ getRelativeRepositoryPath(File.separator);
	}

	/**
	 * Builds .par and then .snapshot, each followed by the given separator, so the result always
	 * ends with a separator.
	 */
	private String getRelativeRepositoryPath(String separator) {
		return ".par" + separator + ".snapshot" + separator;
	}

}
