/*
 * Keeps two copies of a source-tracking repository: one under the remote project directory, run
 * through the remote command invoker, and one under the Eclipse project, run by invoking the same
 * command classes in this process. Initialization, snapshots, reverts and remote import or export
 * go to the remote side. A snapshot is then exported on the remote host into a bundle file,
 * downloaded into the local repository directory and imported there, so retrieval, file search,
 * snapshot listing and version queries read only the local copy. Both repository paths are worked
 * out once in the constructor and shared by every operation.
 */
package com.ibm.etools.multicore.tuning.remote.sourcetracking;

import com.ibm.etools.multicore.tuning.remote.Activator;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants.SourceTrackingResponse;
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
import com.ibm.etools.unix.core.execute.miner.NullLogger;
import com.ibm.etools.unix.core.execute.miner.RemoteException;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

/**
 * Implements the service contract by pairing each public operation with either a remote call
 * through the invoker or a local in-process command.
 */
public class SynchronizedSourceTrackingService implements ISourceTrackingService {

	/**
	 * Bundle file name appended to both repository directories, so the remote export target and
	 * the local import source have the same name inside their repositories.
	 */
	private static final String SYNCHRONIZE_BUNDLE = "synchronize.bundle"; //$NON-NLS-1$
	
	private final IRemoteCommandInvoker _remoteCommandInvoker;
	private final IProject _project;
	private final IRemoteContext _remoteContext;
		
	/**
	 * Path of the project on the remote host, taken from the context; it is the tracked root for
	 * remote init, snapshot and revert, and also the project path given to the local file search.
	 */
	private final String _remoteProjectLocation;
	
	/**
	 * Remote project path, plus a separator when needed, plus ".par", ".snapshot" and a trailing
	 * separator in the remote host's style; null when the host has no remote file subsystem.
	 */
	private final String _remoteRepositoryLocation;

	/**
	 * Local project location with a trailing separator plus the same relative repository path
	 * using File.separator, so it always ends in a separator and appending the bundle name yields
	 * a file inside the directory.
	 */
	private final String _localRepositoryLocation;
	                          
	public SynchronizedSourceTrackingService(IRemoteCommandInvoker remoteCommandInvoker, IProject project, IRemoteContext remoteContext) {
		_remoteCommandInvoker = remoteCommandInvoker;
		_project = project;
		_remoteContext = remoteContext;
		
		// Must be assigned before getRemoteRepositoryLocation runs, because that method reads this
		// field to build the repository path.
		_remoteProjectLocation = remoteContext.getPath();
		_remoteRepositoryLocation = getRemoteRepositoryLocation(remoteContext);
		_localRepositoryLocation = getLocalRepositoryLocation(project);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.remote.sourcetracking.ISourceTrackingService#initRepository()
	 */
	public boolean initRepository() {
		//run remote initter
		if(!remoteInitRepository()) {
			// The remote repository is set up first; if that fails, the local repository is not
			// created.
			return false;
		}
		//run local initter
		if(!localInitRepository()) {
			return false;
		}
		
		// True only when both sides succeeded; a local failure after a remote success returns
		// false but leaves the remote repository in place.
		return true;
	}
	
	private boolean remoteInitRepository() {
		// Targets the remote repository directory, with the remote project as the tree to track.
		InitRepositoryRequest request = new InitRepositoryRequest(_remoteRepositoryLocation, _remoteProjectLocation, true);
				
		ITransferObject transferObject = null;
		try {
			// Blocks until the remote side replies; a RemoteException is logged with the
			// initialize message and reported as false.
			transferObject = _remoteCommandInvoker.sendCommandSync(InitRepositoryCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_Initialize, e);
			return false;
		}
		
		// The cast relies on the invoker returning an InitRepositoryResponse for
		// InitRepositoryCommand.
		InitRepositoryResponse response = (InitRepositoryResponse)transferObject;
		
		if(response.getResponse() != SourceTrackingResponse.OK) {
			return false;
		}
		return true;
	}
	
	private boolean localInitRepository() {
		
		// Same request shape as the remote one, but pointing at the local repository and the
		// project's file-system location in OS form.
		InitRepositoryRequest initRequest = new InitRepositoryRequest(_localRepositoryLocation, 
																		_project.getLocation().toOSString(),
																		true);
		// run init repository
		
		InitRepositoryCommand initCommand = new InitRepositoryCommand();
		// Runs the command directly in this JVM with a no-op logger and a fresh progress monitor,
		// so nothing is logged and the call cannot be cancelled from outside.
		InitRepositoryResponse initResponse = initCommand.invoke(initRequest, new NullLogger(), new NullProgressMonitor());
		
		if(initResponse.getResponse() != SourceTrackingResponse.OK) {
			return false;
		}
		
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.remote.sourcetracking.ISourceTrackingService#snapshot(java.util.Set, java.util.Set, java.lang.String, boolean)
	 */
	public boolean snapshot(Set<String> setFileTypes, Set<String> setFileNames, String snapshotId, boolean overwrite) {
		//run remote snapshot
		if(!remoteSnapshot(snapshotId, setFileTypes, setFileNames, overwrite)) {
			// A failed remote snapshot stops here, before any export, download or local import.
			return false;
		}	
		
		//Establish location to download archive to and communicate to remote where this is
		String exportLocation = getRemoteExportLocation();
		
		// Export and import both take a set of ids, so the single new snapshot is wrapped; for id
		// "baseline" only {"baseline"} is put in the bundle.
		Set<String> setSnapshotIds = new HashSet<String>();
		setSnapshotIds.add(snapshotId);
		
		//export files from PaR
		if(!remoteExport(exportLocation, setSnapshotIds)) {
			// The remote side writes the bundle to its repository directory under the bundle name;
			// on failure the snapshot exists remotely only.
			return false;
		}
		
		//Download the archive
		String importLocation = getLocalImportLocation();

		//download remote file into file on local machine
		File synchronizeBundle = RemoteUtils.downloadRemoteFile(_remoteContext.getHost(),
				                                                importLocation, 
				                                                exportLocation,
				                                                true);
		
		// A null result means no local bundle was produced; the snapshot stays remote-only and
		// false is returned.
		if(synchronizeBundle == null) {
			return false;
		}
		
		// The finally block deletes the downloaded bundle whether the import succeeds, fails or
		// throws; the remote bundle is not removed here.
		try {
			//import local files into PaR
			if(localImport(importLocation, setSnapshotIds)) {
				return true;
			}
		} finally {
			//delete local synchronize bundle
			synchronizeBundle.delete();
		}
		
		// Reached only when the local import reports failure, after the remote snapshot was
		// already taken, so the two repositories can then differ.
		return false;
	}
	
	private boolean remoteSnapshot(String snapshotId, Set<String> setFileTypes, Set<String> setFileNames, boolean overwrite) {
		// Limits the remote snapshot to the given file types and names; the overwrite flag is
		// passed through to the command.
		SnapshotRequest request = new SnapshotRequest(_remoteRepositoryLocation, _remoteProjectLocation,
													  snapshotId, setFileTypes, setFileNames,
													  overwrite, true);
		
		//call snapshot command
		ITransferObject transferObject = null;
		try {
			// Same synchronous call pattern as the other remote operations: exceptions are logged
			// with a snapshot message and turned into false.
			transferObject = _remoteCommandInvoker.sendCommandSync(SnapshotCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_Snapshot, e);
			return false;
		}
		
		SnapshotResponse response = (SnapshotResponse)transferObject;
		
		if(response.getResponse() != SourceTrackingResponse.OK) {
			return false;
		}
		
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.remote.sourcetracking.ISourceTrackingService#retrieve(java.lang.String, java.lang.String)
	 */
	public File retrieve(String fileId, String localPath) {
		// Reads only from the local repository, so it can see snapshots that snapshot() has
		// already synchronized.
		return localRetrieve(fileId, localPath); 
	}
	
	/**
	 * Asks the local command to write the stored file with this id to localPath.
	 */
	public File localRetrieve(String fileId, String localPath) {
		RetrieveRequest request = new RetrieveRequest(_localRepositoryLocation,
													  fileId,
													  localPath);
		
		RetrieveCommand command = new RetrieveCommand();
	
		RetrieveResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
		
		if(response.getResponse() != SourceTrackingResponse.OK) {
			return null;
		}
		
		// An OK status alone is not enough; the file must actually exist at localPath, otherwise
		// null is returned.
		File file = new File(localPath);
		if(!file.exists()) {
			return null;
		}
		
		return file; 
	}
	
	public File retrieveByPath(String snapshotId, String filePath, String localPath) {
		// Served from the local repository, like every other read in this service.
		return localRetrieveByPath(snapshotId, filePath, localPath); 
	}
	
	/**
	 * Looks the file up by its path inside the named snapshot rather than by id, writing it to
	 * localPath.
	 */
	public File localRetrieveByPath(String snapshotId, String filePath, String localPath) { 
		RetrieveByPathRequest request = new RetrieveByPathRequest(_localRepositoryLocation,
																  snapshotId,
																  filePath,
																  localPath);
		
		RetrieveByPathCommand command = new RetrieveByPathCommand();
		
		RetrieveByPathResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
		
		if(response.getResponse() != SourceTrackingResponse.OK) { 
			return null; 
		}
		
		// As with localRetrieve, the result is checked on disk and null is returned if nothing was
		// written.
		File file = new File(localPath);
		if(!file.exists()) { 
			return null; 
		}
		
		return file; 
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.remote.sourcetracking.ISourceTrackingService#fileSearch(java.lang.String, java.util.Set)
	 */
	public Set<FileDetail> fileSearch(String snapshotId, Set<String> setFileNames) {
		return localFileSearch(snapshotId, setFileNames);
	}
		
	private Set<FileDetail> localFileSearch(String snapshotId, Set<String> setFileNames) {
		// Pairs the local repository with the remote project path rather than the local project
		// location.
		FileSearchRequest request = new FileSearchRequest(_localRepositoryLocation, 
														  _remoteProjectLocation,
														  snapshotId,
														  setFileNames);
		FileSearchCommand command = new FileSearchCommand();
	
		FileSearchResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
		
		if(response.getResponse() == SourceTrackingResponse.OK) {
			return response.getRetrievedFileDetails();
		} else {
			// Failure yields a new mutable empty set, not an error, so callers cannot tell "no
			// matches" from a failed search.
			return new HashSet<FileDetail>();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.remote.sourcetracking.ISourceTrackingService#listSnapshots()
	 */
	public Set<String> listSnapshots() {
		return localListSnapshots();
	}
		
	private Set<String> localListSnapshots() {
		ListSnapshotRequest listRequest = new ListSnapshotRequest(_localRepositoryLocation);
		
		ListSnapshotCommand listCommand = new ListSnapshotCommand();
	
		ListSnapshotResponse listResponse = listCommand.invoke(listRequest, new NullLogger(), new NullProgressMonitor());
		
		if(listResponse.getResponse() != SourceTrackingResponse.OK) {
			// Collections.emptySet is immutable, so a caller that adds to the result after a
			// failed listing gets UnsupportedOperationException.
			return Collections.emptySet();
		}
				
		return listResponse.getSnapshotIds();	
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.remote.sourcetracking.ISourceTrackingService#revert(java.lang.String)
	 */
	public boolean revert(String snapshotId) {
		// Reverts only the remote project tree; the local repository and project are left
		// unchanged.
		return remoteRevert(snapshotId);
	}
	
	private boolean remoteRevert(String snapshotId) {
		// Names the remote repository, the remote project to restore and the snapshot to restore
		// it to.
		RevertRequest request = new RevertRequest(_remoteRepositoryLocation, _remoteProjectLocation, snapshotId);
		
		//call revert command
		ITransferObject transferObject = null;
		try {
			transferObject = _remoteCommandInvoker.sendCommandSync(RevertCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_Revert, e);
			return false;
		}
		
		// Any status other than OK, including a missing snapshot id as reported by the command,
		// becomes false.
		RevertResponse response = (RevertResponse)transferObject;
		
		if(response.getResponse() == SourceTrackingResponse.OK) {
			return true;
		}
		return false;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.remote.sourcetracking.ISourceTrackingService#export(org.eclipse.core.resources.IFile, java.util.Set)
	 */
	public boolean export(IFile exportLocation, Set<String> setSnapshotIds) {
		// Resolves the workspace file to its OS path, then exports from the local repository into
		// it.
		String strExportLocation = exportLocation.getLocation().toOSString();
		return localExport(strExportLocation, setSnapshotIds);
	}

	/**
	 * Writes the chosen snapshots from the local repository into the bundle file at
	 * exportLocation.
	 */
	public boolean localExport(String exportLocation, Set<String> setSnapshotIds) {
		ExportRequest request = new ExportRequest(_localRepositoryLocation, exportLocation, setSnapshotIds);

		ExportCommand command = new ExportCommand();
		
		ExportResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
		
		if(response.getResponse() == SourceTrackingResponse.OK) {
			return true;
		}
		return false;
	}
	
	public boolean remoteExport(String exportLocation, Set<String> setSnapshotIds) {
		// Here exportLocation is a path on the remote host; snapshot() passes the remote
		// repository's bundle path.
		ExportRequest request = new ExportRequest(_remoteRepositoryLocation, exportLocation, setSnapshotIds);
					
		ITransferObject transferObject = null;
		try {
			transferObject = _remoteCommandInvoker.sendCommandSync(ExportCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_Export, e);
			return false;
		}
		
		ExportResponse response = (ExportResponse)transferObject;
		
		if(response.getResponse() != SourceTrackingResponse.OK) {
			return false;
		}
		
		return true;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.remote.sourcetracking.ISourceTrackingService#importSnapshots(org.eclipse.core.resources.IFile, java.util.Set)
	 */
	public boolean importSnapshots(IFile importLocation, Set<String> setSnapshotIds) {
		// Resolves the workspace file to its OS path before importing into the local repository.
		String strImportLocation = importLocation.getLocation().toOSString();
		return localImport(strImportLocation, setSnapshotIds);
	}

	/**
	 * Reads the bundle at importLocation and adds the named snapshots to the local repository;
	 * snapshot() calls this with the freshly downloaded bundle.
	 */
	public boolean localImport(String importLocation, Set<String> setSnapshotIds) {
		//Set up Import Request
		ImportRequest importRequest = new ImportRequest(_localRepositoryLocation, importLocation, setSnapshotIds);
		
		//call import command
		ImportCommand importCommand = new ImportCommand();
	
		ImportResponse importResponse = importCommand.invoke(importRequest, new NullLogger(), new NullProgressMonitor());
		
		if(importResponse.getResponse() != SourceTrackingResponse.OK) {
			return false;
		}
		
		return true;
	}
	
	public boolean remoteImport(String importLocation, Set<String> setSnapshotIds) {
		// Imports a bundle already present on the remote host into the remote repository.
		ImportRequest request = new ImportRequest(_remoteRepositoryLocation, importLocation, setSnapshotIds);

		ITransferObject transferObject = null;
		try {
			transferObject = _remoteCommandInvoker.sendCommandSync(ImportCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_Import, e);
			return false;
		}
		
		ImportResponse response = (ImportResponse)transferObject;
		
		if(response.getResponse() != SourceTrackingResponse.OK) {
			return false;
		}
		
		return true;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.remote.sourcetracking.ISourceTrackingService#version()
	 */
	public SourceTrackingVersion version() {
		return localVersion();
	}
	
	private SourceTrackingVersion localVersion() {
		// Queries the local repository only.
		VersionRequest request = new VersionRequest(_localRepositoryLocation);
		
		VersionCommand command = new VersionCommand();
		
		VersionResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
		
		// The response status is not checked, so whatever version object the command set is
		// returned as is.
		return response.getVersion();
	}
		
	private String getRemoteRepositoryLocation(IRemoteContext remoteContext) {
		IHost host = remoteContext.getHost();
		String separator = null;
		
		// The loop does not stop at the first match, so if several file subsystems exist, the
		// separator of the last one wins.
		for(ISubSystem ss : host.getSubSystems()) {
			if(ss instanceof IRemoteFileSubSystem) {
				separator = ((IRemoteFileSubSystem)ss).getSeparator();			
			}
		}
		
		// With no remote file subsystem there is no way to join paths, so the remote repository
		// location is null.
		if(separator == null) {
			return null;
		}
		
		//build the repository path
		String repositoryPath = ""; //$NON-NLS-1$
		// Avoids a doubled separator: "/home/u/proj" gives "/home/u/proj/.par/.snapshot/", and
		// "/home/u/proj/" gives the same result without adding another "/".
		if(!_remoteProjectLocation.endsWith(separator)) {
			repositoryPath = separator;
		}
		
		//append relative repository path
		repositoryPath += getRelativeRepositoryPath(separator);
				
		//construct full path
		return _remoteProjectLocation + repositoryPath;
	}
	
	private String getLocalRepositoryLocation(IProject project) {
		// addTrailingSeparator guarantees the join; a project at "/ws/proj" becomes
		// "/ws/proj/.par/.snapshot/" on a system whose separator is "/".
		return project.getLocation().addTrailingSeparator().toOSString() + getRelativeRepositoryPath(File.separator);
	}
	
	private String getRelativeRepositoryPath(String separator) {
		// Always ends in the separator, so callers can append a file name such as the bundle name
		// directly.
		return ".par" + separator + ".snapshot" + separator; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public String getRemoteExportLocation() {
		// For the example above this is "/home/u/proj/.par/.snapshot/synchronize.bundle";
		// snapshot() exports to this path and downloads from it.
		return _remoteRepositoryLocation + SYNCHRONIZE_BUNDLE;
	}
	
	public String getLocalImportLocation() {
		// The local counterpart, for example "/ws/proj/.par/.snapshot/synchronize.bundle"; the
		// download target and import source used by snapshot().
		return _localRepositoryLocation + SYNCHRONIZE_BUNDLE;
	}
	
}
