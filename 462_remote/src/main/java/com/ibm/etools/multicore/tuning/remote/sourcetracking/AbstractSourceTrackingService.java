/*
 * Keeps a source-tracking repository on a remote host and a local copy of it in step, and answers
 * read queries from the local copy. Operations that change tracked state (initialise, snapshot,
 * revert) send request objects to the host through the synchronous command invoker. A snapshot is
 * then exported there to a bundle file, downloaded, and imported into the local repository.
 * Queries run the same command classes in this process against the local repository, with a no-op
 * logger and progress monitor. The locations used by every operation are fixed once in the
 * constructor.
 */
package com.ibm.etools.multicore.tuning.remote.sourcetracking;

import com.ibm.etools.multicore.tuning.remote.Activator;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.filesearch.FileDetail;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version.SourceTrackingVersion;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.export.ExportCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.export.ExportRequest;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.export.ExportResponse;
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

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;

@Deprecated
public abstract class AbstractSourceTrackingService implements ISourceTrackingService { 
    /**
     * Appended to a repository location with no separator added, so the bundle path is correct
     * only when that location ends in a separator, e.g. "/r/repo/" gives
     * "/r/repo/synchronize.bundle".
     */
    private static final String SYNCHRONIZE_BUNDLE = "synchronize.bundle";
    
    /**
     * Sends each remote command and blocks until its response object comes back or a
     * RemoteException is thrown.
     */
    private final IRemoteCommandInvoker _remoteCommandInvoker;
    private final IRemoteContext _remoteContext;
    /**
     * The remote project and repository paths are used by remote commands, while the local
     * repository path is used by the in-process commands.
     */
    private final String _remoteProjectLocation;
    private final String _remoteRepositoryLocation;
    private final String _localProjectLocation;
    private final String _localRepositoryLocation;
    
    
    /**
     * The remote project location is the context's path; both repository locations are derived by
     * SourceTrackingServiceUtil. The project is used only to derive the local repository location
     * and is not kept.
     */
    public AbstractSourceTrackingService(IRemoteCommandInvoker remoteCommandInvoker, IProject project, IRemoteContext remoteContext, String localProjectLocation) { 
        _remoteCommandInvoker = remoteCommandInvoker;
        _remoteContext = remoteContext;
        _remoteProjectLocation = remoteContext.getPath();
        _remoteRepositoryLocation = SourceTrackingServiceUtil.getRemoteRepositoryLocation(remoteContext);
        _localProjectLocation = localProjectLocation;
        _localRepositoryLocation = SourceTrackingServiceUtil.getLocalRepositoryLocation(project);        
    } 
    
    /**
     * The remote repository is created first, and the local one is attempted only if that
     * succeeds. If the local step fails, the remote repository stays initialised, because nothing
     * here undoes it.
     */
    public boolean initRepository() { 
        if(!remoteInitRepository()) { 
            return false;
        }
        
        if(!localInitRepository()) { 
            return false;
        }
        
        return true;
	}
	
	/**
	 * Returns false either when the send throws RemoteException, which is logged with the
	 * initialise message, or when the host answers with any status other than OK.
	 */
	private boolean remoteInitRepository() { 
        InitRepositoryRequest request = new InitRepositoryRequest(_remoteRepositoryLocation, _remoteProjectLocation, true);
        
        ITransferObject transferObject = null;

		try {
			transferObject = _remoteCommandInvoker.sendCommandSync(InitRepositoryCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_Initialize, e);
			return false;
		}
        
        // The cast relies on the invoker returning the response type that matches the command
        // class sent.
        InitRepositoryResponse response = (InitRepositoryResponse)transferObject;
        
        if(response.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK) { 
            return false;
        }
        
        return true;
    }
	
    /**
     * The command runs directly in this JVM with no logging or progress reporting. Unlike the
     * remote variants there is no catch, so a runtime exception from invoke reaches the caller.
     */
    private boolean localInitRepository() { 
        InitRepositoryRequest initRequest = new InitRepositoryRequest(_localRepositoryLocation, _localProjectLocation, true);
        
        InitRepositoryCommand initCommand = new InitRepositoryCommand();
        InitRepositoryResponse initResponse = initCommand.invoke(initRequest, new NullLogger(), new NullProgressMonitor());
        
        if(initResponse.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK) { 
            return false;
        }
        
        return true;
    }
	
    /**
     * Takes the snapshot on the host, exports it to the remote bundle, downloads the bundle to the
     * local import location, and imports it locally. Any failed step returns false and skips the
     * rest, so a remote snapshot can exist without a local copy.
     */
    public boolean snapshot(Set<String> setFileTypes, Set<String> setFileNames, String snapshotId, boolean overwrite) {
        if(!remoteSnapshot(snapshotId, setFileTypes, setFileNames, overwrite)) { 
            return false;
        }
        
        String exportLocation = getRemoteExportLocation();
        
        // Only the snapshot just taken goes into the bundle, so each call transfers one snapshot.
        Set<String> setSnapshotIds = new HashSet<String>();
        setSnapshotIds.add(snapshotId);

        if(!remoteExport(exportLocation, setSnapshotIds)) { 
            return false;
        }
        
        String importLocation = getLocalImportLocation();
        
        // The bundle is fetched from the remote export location into the local import location; a
        // null result means no local file, and the import is not attempted.
        File synchronizeBundle = RemoteUtils.downloadRemoteFile(_remoteContext.getHost(), importLocation, exportLocation, true); 
        
        if(synchronizeBundle == null) { 
            return false;
        }
        
        // The finally block deletes the downloaded bundle whether the import succeeds, fails or
        // throws. The remote bundle is left in place.
        try { 
            if(localImport(importLocation, setSnapshotIds)) { 
                return true;
            }
        } 
        finally { 
            synchronizeBundle.delete();
        }
        
        // Reached only when the local import reported a status other than OK.
        return false;
    }
    
    /**
     * The file-type and file-name sets and the overwrite flag are passed through unchanged to the
     * host, which decides what the snapshot contains.
     */
    private boolean remoteSnapshot(String snapshotId, Set<String> setFileTypes, Set<String> setFileNames, boolean overwrite) { 
        SnapshotRequest request = new SnapshotRequest(_remoteRepositoryLocation, _remoteProjectLocation, snapshotId, setFileTypes, setFileNames, overwrite, true);
        
        ITransferObject transferObject = null;

		try {
			transferObject = _remoteCommandInvoker.sendCommandSync(SnapshotCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_Snapshot, e);
			return false;
		}
        
		
        SnapshotResponse response = (SnapshotResponse)transferObject;
        
        if(response.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK) { 
            return false;
        }
        
        return true;
    }
    
    /**
     * Always served from the local repository; the host is not contacted.
     */
    public File retrieve(String fileId, String localPath) {
        return localRetrieve(fileId, localPath);
    }

    /**
     * Asks the local repository to write the file with the given id to localPath. Returns null if
     * the status is not OK or if nothing exists at localPath afterwards. Otherwise it returns a
     * File for that path.
     */
    public File localRetrieve(String fileId, String localPath) {
        RetrieveRequest request = new RetrieveRequest(_localRepositoryLocation, fileId, localPath);
        
        RetrieveCommand command = new RetrieveCommand();
        RetrieveResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
        
        if(response.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK) { 
            return null;
        }
        
        File file = new File(localPath);
        
        if(!file.exists()) { 
            return null;
        }
        
        return file;
    }

    /**
     * Served from the local repository only; snapshot() has to have imported the snapshot before
     * it can be found here.
     */
    public File retrieveByPath(String snapshotId, String filePath, String localPath) {
        return localRetrieveByPath(snapshotId, filePath, localPath);
    }

    /**
     * Same result rules as localRetrieve, but the file is picked by snapshot id and path instead
     * of by file id.
     */
    public File localRetrieveByPath(String snapshotId, String filePath, String localPath){
        RetrieveByPathRequest request = new RetrieveByPathRequest(_localRepositoryLocation, snapshotId, filePath, localPath);
        
        RetrieveByPathCommand command = new RetrieveByPathCommand();
        RetrieveByPathResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
        
        if(response.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK) { 
            return null;
        }
            
        File file = new File(localPath);
        
        if(!file.exists()) { 
            return null;
        }
        
        return file;
    }

    public Set<FileDetail> fileSearch(String snapshotId, Set<String> setFileNames) {
        return localFileSearch(snapshotId, setFileNames);
    }

    /**
     * Searches the local repository, but the project location it passes is the remote one, since
     * the snapshots held locally were taken of the remote project by snapshot().
     */
    private Set<FileDetail> localFileSearch(String snapshotId, Set<String> setFileNames) {
        FileSearchRequest request = new FileSearchRequest(_localRepositoryLocation, _remoteProjectLocation, snapshotId, setFileNames);
    
        FileSearchCommand command = new FileSearchCommand();
        FileSearchResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
        
        if(response.getResponse() == SourceTrackingConstants.SourceTrackingResponse.OK) { 
            return response.getRetrievedFileDetails();
        }
        
        // On a non-OK status a new empty mutable set is returned instead of null.
        return new HashSet<FileDetail>();
    }

    public Set<String> listSnapshots() {
        return localListSnapshots();
    }

    /**
     * Reads snapshot ids from the local repository, so it lists only snapshots imported by
     * snapshot() or importSnapshots().
     */
    private Set<String> localListSnapshots(){
        ListSnapshotRequest listRequest = new ListSnapshotRequest(_localRepositoryLocation);
        
        ListSnapshotCommand listCommand = new ListSnapshotCommand();
        ListSnapshotResponse listResponse = listCommand.invoke(listRequest, new NullLogger(), new NullProgressMonitor());
        
        if(listResponse.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK) { 
            // Collections.emptySet() is immutable, so a caller that adds to the result gets
            // UnsupportedOperationException on this path but not on the success path.
            return Collections.emptySet();
        }
        
        return listResponse.getSnapshotIds();
    }
    
    /**
     * Reverts the remote project only; the local repository is not changed by this call.
     */
    public boolean revert(String snapshotId) { 
        return remoteRevert(snapshotId); 
    }
    
    /**
     * Same failure handling as the other remote calls: a RemoteException is logged with the revert
     * message and gives false, as does any non-OK status.
     */
    private boolean remoteRevert(String snapshotId) { 
        RevertRequest request = new RevertRequest(_remoteRepositoryLocation, _remoteProjectLocation, snapshotId);
        
        ITransferObject transferObject = null;
        
		try {
			transferObject = _remoteCommandInvoker.sendCommandSync(RevertCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_Revert, e);
			return false;
		}
        
        RevertResponse response = (RevertResponse)transferObject;
       
        if(response.getResponse() == SourceTrackingConstants.SourceTrackingResponse.OK) { 
            return true;
        }
        
        return false;
    }
    
    /**
     * Exports from the local repository. snapshot() uses remoteExport instead.
     */
    public boolean export(String exportLocation, Set<String> setSnapshotIds) { 
        return localExport(exportLocation, setSnapshotIds);
    }
    
    /**
     * Writes the given snapshots from the local repository to exportLocation, a path in this
     * process's file system; true only on an OK status.
     */
    public boolean localExport(String exportLocation, Set<String> setSnapshotIds) {
        ExportRequest request = new ExportRequest(_localRepositoryLocation, exportLocation, setSnapshotIds);
        
        ExportCommand command = new ExportCommand();
        ExportResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());

        if(response.getResponse() == SourceTrackingConstants.SourceTrackingResponse.OK) {
            return true;
        }

        return false;
    }
    
    /**
     * exportLocation is a path on the remote host. snapshot() passes getRemoteExportLocation() so
     * that the bundle it then downloads is the one written here.
     */
    public boolean remoteExport(String exportLocation, Set<String> setSnapshotIds) {
        ExportRequest request = new ExportRequest(_remoteRepositoryLocation, exportLocation, setSnapshotIds);
        
        ITransferObject transferObject = null;
		
		try {
			transferObject = _remoteCommandInvoker.sendCommandSync(ExportCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_Export, e);
			return false;
		}
		
        ExportResponse response = (ExportResponse)transferObject;
        
        if(response.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK) { 
            return false;
        }
        
        return true;
    }
    
    /**
     * Imports into the local repository from a bundle already present at importLocation on the
     * local side.
     */
    public boolean importSnapshots(String importLocation, Set<String> setSnapshotIds) { 
        return localImport(importLocation, setSnapshotIds);
    }
    
    /**
     * Returns true only on an OK status. Used by snapshot() after the bundle is downloaded, and by
     * importSnapshots() directly.
     */
    public boolean localImport(String importLocation, Set<String> setSnapshotIds) { 
        ImportRequest importRequest = new ImportRequest(_localRepositoryLocation, importLocation, setSnapshotIds);
        
        ImportCommand importCommand = new ImportCommand();
        ImportResponse importResponse = importCommand.invoke(importRequest, new NullLogger(), new NullProgressMonitor());
        
        if(importResponse.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK) { 
            return false;
        }
        
        return true;
    }
    
    /**
     * Runs the import on the host, so importLocation must name a bundle on the remote file system.
     * A RemoteException is logged with the import message and gives false.
     */
    public boolean remoteImport(String importLocation, Set<String> setSnapshotIds) {
        ImportRequest request = new ImportRequest(_remoteRepositoryLocation, importLocation, setSnapshotIds);
        
        ITransferObject transferObject = null;
        
		try {
			transferObject = _remoteCommandInvoker.sendCommandSync(ImportCommand.class, request);
		} catch (RemoteException e) {
			Activator.logError(Messages.NL_SourceTrackingService_Error_Import, e);
			return false;
		}

        ImportResponse response = (ImportResponse)transferObject;

        if(response.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK) { 
            return false;
        }
        
        return true;
    }
    
    public SourceTrackingVersion version() { 
        return localVersion();
    }
    
    /**
     * Returns the response's version without checking its status, unlike the other local calls.
     */
    private SourceTrackingVersion localVersion() { 
        VersionRequest request = new VersionRequest(_localRepositoryLocation);
        
        VersionCommand command = new VersionCommand();
        VersionResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
        
        return response.getVersion();
    }
    
    /**
     * Plain concatenation of the remote repository path and the bundle name; see the note on
     * SYNCHRONIZE_BUNDLE about separators.
     */
    public String getRemoteExportLocation(){ 
        return _remoteRepositoryLocation+SYNCHRONIZE_BUNDLE;
    }
    
    /**
     * Local counterpart of getRemoteExportLocation; snapshot() downloads into this path and
     * deletes the file there after importing.
     */
    public String getLocalImportLocation(){ 
        return _localRepositoryLocation+SYNCHRONIZE_BUNDLE;
    }
    
}
