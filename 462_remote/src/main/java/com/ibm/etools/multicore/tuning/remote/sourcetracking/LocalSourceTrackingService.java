/*
 * Provides source snapshot operations for a project whose repository lies in its own local
 * directory, calling each command object's invoke directly with a NullLogger. The repository path
 * is fixed at construction as the project directory plus .par/.snapshot/, and every request
 * carries it. Listing, retrieving, exporting, searching and reverting turn a response status other
 * than OK into an empty set, null or false. Initializing a repository, taking snapshots and
 * importing are refused: each logs a warning and returns false.
 */
package com.ibm.etools.multicore.tuning.remote.sourcetracking;

import com.ibm.etools.multicore.tuning.remote.Activator;
import com.ibm.etools.multicore.tuning.remote.miner.NullLogger;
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

import java.io.File;
import java.net.URI;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.cdt.utils.EFSExtensionManager;
import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.resources.IProject;

@SuppressWarnings("restriction")
public class LocalSourceTrackingService implements ISourceTrackingService {

  private final IProject _project;
  /**
   * Computed once in the constructor, so a later change of the project location is not picked up.
   */
  private final String _repositoryLocation;

  public LocalSourceTrackingService(IProject project) {
    _project = project;
    _repositoryLocation = getRepositoryLocation(project);
  }

  @Override
  public Set<String> listSnapshots() {
    ListSnapshotRequest listRequest = new ListSnapshotRequest(_repositoryLocation);
		ListSnapshotCommand listCommand = new ListSnapshotCommand();
		// Each call creates a new command and discards its log output through a NullLogger.
		ListSnapshotResponse listResponse = listCommand.invoke(listRequest, new NullLogger());
		if (listResponse.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK) {
			// A failure returns the shared immutable empty set, so callers must not add to the
			// result.
			return Collections.emptySet();
		}

		return listResponse.getSnapshotIds();
  }

  @Override
  public File retrieve(String fileId, String localPath) {
    RetrieveRequest request = new RetrieveRequest(_repositoryLocation, fileId, localPath);
		RetrieveCommand command = new RetrieveCommand();
		// Null is returned unless the status is OK and a file exists at localPath afterwards.
		RetrieveResponse response = command.invoke(request, new NullLogger());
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
  public File retrieveByPath(String snapshotId, String filePath, String localPath) {
    RetrieveByPathRequest request = new RetrieveByPathRequest(_repositoryLocation, snapshotId, filePath, localPath);
		RetrieveByPathCommand command = new RetrieveByPathCommand();
		// Uses the same two checks as retrieve, but the file is selected by snapshot id and path
		// rather than by file id.
		RetrieveByPathResponse response = command.invoke(request, new NullLogger());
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
  public SourceTrackingVersion version() {
    VersionRequest request = new VersionRequest(_repositoryLocation);
		VersionCommand command = new VersionCommand();
		VersionResponse response = command.invoke(request, new NullLogger());

		// The version is returned without checking the response status, unlike the other
		// operations.
		return response.getVersion();
  }

  @Override
  public boolean export(URI exportLocation, Set<String> setSnapshotIds) {
    // The URI becomes an OS path string; for example, file:/tmp/out becomes /tmp/out on Unix.
    String strExportLocation = URIUtil.toPath(exportLocation).toOSString();
		ExportRequest request = new ExportRequest(_repositoryLocation, strExportLocation, setSnapshotIds);
		ExportCommand command = new ExportCommand();
		ExportResponse response = command.invoke(request, new NullLogger());

		if (response.getResponse() == SourceTrackingConstants.SourceTrackingResponse.OK) {
			return true;
		}

		return false;
  }

  @Override
  public Set<FileDetail> fileSearch(String snapshotId, Set<String> setFileNames) {
    // The search base is derived from the project's location URI through the CDT EFS extension
    // manager, while the repository path comes from the project's plain location.
    String remoteProjectLocation = EFSExtensionManager.getDefault().getPathFromURI(_project.getLocationURI());
		FileSearchRequest request = new FileSearchRequest(_repositoryLocation, remoteProjectLocation, snapshotId,
				setFileNames);
		FileSearchCommand command = new FileSearchCommand();
		FileSearchResponse response = command.invoke(request, new NullLogger());

		if (response.getResponse() == SourceTrackingConstants.SourceTrackingResponse.OK) {
			return response.getRetrievedFileDetails();
		}

		// On failure a new mutable empty set is returned, unlike in listSnapshots.
		return new HashSet<FileDetail>();
  }

  @Override
  public boolean revert(String snapshotId) {
    // The project's own directory is the revert target, and only an OK status counts as success.
    RevertRequest request = new RevertRequest(_repositoryLocation, _project.getLocation().toOSString(), snapshotId);
		RevertCommand command = new RevertCommand();
		RevertResponse response = command.invoke(request, new NullLogger());

		if (response.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK) {
			return false;
		}

		return true;
  }

  @Override
  public boolean initRepository() {
    // Refusals only log a warning and return false; the repository is never touched.
    Activator.logWarning("Cannot initialize the repository in pure local projects");
    return false;
  }

  @Override
  public boolean snapshot(Set<String> setFileTypes, String snapshotId, boolean overwrite) {
    Activator.logWarning("Cannot take a snapshot in pure local projects");
    return false;
  }

  @Override
  public boolean importSnapshots(URI importLocation, Set<String> setSnapshotIds) {
    Activator.logWarning("Cannot import snapshots in pure local projects");
    return false;
  }

  private String getRepositoryLocation(IProject project) {
    // Example: a project at /work/proj on Unix gives /work/proj/.par/.snapshot/, and
    // addTrailingSeparator keeps the result from becoming /work/proj.par.
    return project.getLocation().addTrailingSeparator().toOSString() + getRelativeRepositoryPath(File.separator);
  }

  private String getRelativeRepositoryPath(String separator) {
    // TODO: Constantize.
    return ".par" + separator + ".snapshot" + separator;
  }

}
