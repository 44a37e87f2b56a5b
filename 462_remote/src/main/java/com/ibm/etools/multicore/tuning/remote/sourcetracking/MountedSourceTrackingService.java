package com.ibm.etools.multicore.tuning.remote.sourcetracking;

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
import com.ibm.etools.unix.core.execute.miner.NullLogger;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Sourcetracking service for remote systems.
 *
 */
public class MountedSourceTrackingService implements ISourceTrackingService {
	/**
	 * Every request carries this project; its location also gives the repository path below.
	 */
	private final IProject _project;
	/**
	 * Fixed at construction: the project location plus ".par/.snapshot/", built with the local
	 * File.separator.
	 */
	private final String _repositoryLocation;

	/**
	 * Constructor
	 * 
	 * @param project associated project
	 */
	public MountedSourceTrackingService (IProject project) {
		// Must be set before the next line, which reads the project's location to derive the
		// repository path.
		_project = project;
		_repositoryLocation = getRepositoryLocation(_project);
	}
	
	/**
	 * Returns true only on an OK response; failure details are dropped because NullLogger is used.
	 */
	@Override
	public boolean initRepository() {
		//create the request
		InitRepositoryRequest initRequest = new InitRepositoryRequest(_repositoryLocation, _project.getLocation().toOSString(),true);
		//create the command
		InitRepositoryCommand initCommand = new InitRepositoryCommand();
		//issue the command
		InitRepositoryResponse initResponse = initCommand.invoke(initRequest, new NullLogger(), new NullProgressMonitor());
		//validate the response was OK
		if (initResponse.getResponse() != SourceTrackingResponse.OK) {
			//the response was NOK, return false
			return false;
		}
		
		// Return true
		return true;
	}

	/**
	 * Takes the snapshot from the project's local OS path; the sets filter the files and overwrite
	 * allows replacing an existing snapshotId.
	 */
	@Override
	public boolean snapshot(Set<String> setFileTypes,Set<String> setFileNames,String snapshotId, boolean overwrite) {
		
		//create the request
		SnapshotRequest snapshotRequest = new SnapshotRequest(_repositoryLocation,_project.getLocation().toOSString(),snapshotId,setFileTypes,setFileNames,overwrite,true);
		//create the command
		SnapshotCommand snapshotCommand = new SnapshotCommand();
		//issue the command
		SnapshotResponse snapshotResponse = snapshotCommand.invoke(snapshotRequest, new NullLogger(), new NullProgressMonitor());
		//validate the response was OK
		if (snapshotResponse.getResponse() != SourceTrackingResponse.OK) {
			//the response was NOK, return false
			return false;
		}
		
		// Return true
		return true;
	}

	/**
	 * An empty set covers both "no snapshots" and a failed command.
	 */
	@Override
	public Set<String> listSnapshots() {
		//create the request
		ListSnapshotRequest listRequest = new ListSnapshotRequest(_repositoryLocation);
		//create the command
		ListSnapshotCommand listCommand = new ListSnapshotCommand();
		//issue the command
		ListSnapshotResponse listResponse = listCommand.invoke(listRequest, new NullLogger(), new NullProgressMonitor());
		//validate the response was OK
		if (listResponse.getResponse() != SourceTrackingResponse.OK) {
			//the response was NOK, return empty set
			return Collections.emptySet();
		}
		
		// Return the ids
		return listResponse.getSnapshotIds();
	}

	/**
	 * Null when the command fails or when it reports OK but localPath does not exist; a non-null
	 * result is always an existing file.
	 */
	@Override
	public File retrieve(String fileId,String localPath) {
		//create the request
		RetrieveRequest request = new RetrieveRequest(_repositoryLocation,fileId,localPath); 
		//create the command
		RetrieveCommand command = new RetrieveCommand();
		//issue the command
		RetrieveResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
		//validate the response was OK
		if (response.getResponse() != SourceTrackingResponse.OK) {
			//the response was NOK, return null
			return null;
		}
		//get the local file
		File file = new File (localPath);
		//validate the file exists
		if (!file.exists()) {
			// The response was OK, but the file does not exist (although it should), return null
			return null;
		}
		
		// All ok, return the file
		return file;
	}

	/**
	 * Like retrieve, but selects by snapshot and path inside it; null on failure or a missing
	 * output file.
	 */
	@Override
	public File retrieveByPath(String snapshotId, String filePath, String localPath) {
		//create the request
		RetrieveByPathRequest request = new RetrieveByPathRequest(_repositoryLocation,snapshotId,filePath,localPath); 
		//create the command
		RetrieveByPathCommand command = new RetrieveByPathCommand();
		//issue the command
		RetrieveByPathResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
		//validate the response was OK
		if (response.getResponse() != SourceTrackingResponse.OK) {
			//the response was NOK, return null
			return null;
		}
		//get the local file
		File file = new File (localPath);
		//validate the file exists
		if (!file.exists()) {
			// The response was OK, but the file does not exist (although it should), return null
			return null;
		}
		
		// All ok, return the file
		return file;
	}

	/**
	 * The response status is not checked, so a failed command returns whatever version the
	 * response carries, possibly null.
	 */
	@Override
	public SourceTrackingVersion version() {
		//create the request
		VersionRequest request = new VersionRequest(_repositoryLocation);
		//create the command
		VersionCommand command = new VersionCommand();
		//issue the command
		VersionResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
		// No need to validate the response, just return the version 
		return response.getVersion();
	}

	/**
	 * importLocation must have a file system location, or getLocation() returns null and the next
	 * line throws.
	 */
	@Override
	public boolean importSnapshots(IFile importLocation, Set<String> setSnapshotIds) {
		// Turned into an OS path because the command works with file system paths.
		String strImportLocation= importLocation.getLocation().toOSString();
		//create the request
		ImportRequest request = new ImportRequest(_repositoryLocation,strImportLocation,setSnapshotIds);
		//create the command
		ImportCommand command = new ImportCommand();
		//issue the command
		ImportResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
		//validate the response was OK
		if (response.getResponse() != SourceTrackingResponse.OK) {
			//the response was NOK, return false
			return false;
		}
		
		// Return true
		return true;
	}

	/**
	 * Same precondition as importSnapshots for exportLocation.
	 */
	@Override
	public boolean export(IFile exportLocation, Set<String> setSnapshotIds) {
		// OS-specific path of the export target passed to the command.
		String strExportLocation= exportLocation.getLocation().toOSString();
		//create the request
		ExportRequest request = new ExportRequest(_repositoryLocation,strExportLocation,setSnapshotIds);
		//create the command
		ExportCommand command = new ExportCommand();
		//issue the command
		ExportResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
		//validate the response was OK
		if (response.getResponse() != SourceTrackingResponse.OK) {
			//the response was NOK, return false
			return false;
		}
		
		// Return true
		return true;
	}

	/**
	 * Unlike the other operations here, the search root is the remote project location from
	 * RemoteUtils, not the local project path, so stored paths are matched against the remote
	 * layout.
	 */
	@Override
	public Set<FileDetail> fileSearch(String snapshotId, Set<String> setFileNames) {
		// Get the real remote project location
		String remoteProjectLocation=RemoteUtils.getRemoteLocation(_project);
		
		//create the request
		FileSearchRequest request = new FileSearchRequest(_repositoryLocation,remoteProjectLocation,snapshotId,setFileNames);
		//create the command
		FileSearchCommand command = new FileSearchCommand();
		//issue the command
		FileSearchResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
		//validate the response was OK
		if (response.getResponse() == SourceTrackingResponse.OK) {
			// Returned as the response gives it, without copying.
			return response.getRetrievedFileDetails();
		}
		//response was NOK, return empty set
		return new HashSet<FileDetail>();
	}

	/**
	 * Reverts into the project's local OS path, not the remote location used by fileSearch; false
	 * on any non-OK response.
	 */
	@Override
	public boolean revert(String snapshotId) {
		//create the request
		RevertRequest request = new RevertRequest(_repositoryLocation,_project.getLocation().toOSString(),snapshotId);
		//create the command
		RevertCommand command = new RevertCommand();
		//issue the command
		RevertResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
		//validate the response was OK
		if (response.getResponse() != SourceTrackingResponse.OK) {
			//the response was NOK, return false
			return false;
		}
		
		// Return true
		return true;
	}

	/**
	 * Example: a project at /mnt/proj gives /mnt/proj/.par/.snapshot/ when File.separator is "/".
	 */
	private String getRepositoryLocation(IProject project) {
		// Get project location
		IPath projectPath=project.getLocation().addTrailingSeparator();
		// Construct the location of the repository in the project
		return projectPath.toOSString()+getRelativeRepositoryPath(File.separator);
	}
	
	/**
	 * Ends with a separator, so names can be appended directly to the repository path.
	 */
	private String getRelativeRepositoryPath(String separator) {
		// Construct the location of the repository in the project
		return ".par"+separator+".snapshot"+separator;
	}
}
