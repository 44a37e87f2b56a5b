/*
 * Lists the local branches of an existing Git repository as snapshot ids. invoke opens the
 * requested git directory, returns ERROR with a null set when no object database exists there,
 * then collects every returned branch name into a set with the "refs/heads/" prefix removed. An
 * IOException also yields ERROR with a null set, and the repository is closed on every path.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.list;

import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants.SourceTrackingResponse;
import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.ListBranchCommand;
import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.storage.file.FileRepositoryBuilder;

public class ListSnapshotCommand implements IRemoteCommand<ListSnapshotRequest, ListSnapshotResponse> {

    public static final String NAME = ListSnapshotCommand.class.getName();

    public Class<ListSnapshotRequest> getRequestType() {
        return ListSnapshotRequest.class;
    }

    public Class<ListSnapshotResponse> getResponseType() {
        return ListSnapshotResponse.class;
    }

    public ListSnapshotResponse invoke(ListSnapshotRequest request, ILogger logger, IProgressMonitor monitor) {
        
        Repository repository = null;

        try {
            String repositoryLocation = request.getRepositoryLocation();
            File repositoryDirectory = new File(repositoryLocation);

            FileRepositoryBuilder builder = new FileRepositoryBuilder();
            // No work tree is set because only refs are read.
            repository = builder.setGitDir(repositoryDirectory).readEnvironment().build();
            if (!repository.getObjectDatabase().exists()) {
                return new ListSnapshotResponse(SourceTrackingResponse.ERROR, null);
            }

            Git git = new Git(repository);
            // Without a list mode, JGit's branch list returns local branches only.
            ListBranchCommand listBranchCommand = git.branchList();

            // Get back the list of refs
            List<Ref> listSnapshots = listBranchCommand.call();
            // A set, so the ids come back without duplicates and in no fixed order.
            Set<String> setSnapshotIds = new HashSet<String>();
            for (Ref ref : listSnapshots) {
                String snapshotName = ref.getName();
                if (snapshotName.startsWith(Constants.R_HEADS)) {
                    // For example "refs/heads/snap1" is reported as "snap1".
                    setSnapshotIds.add(snapshotName.substring(Constants.R_HEADS.length()));
                } else {
                    // Names without the local-branch prefix are kept whole rather than dropped.
                    setSnapshotIds.add(snapshotName);
                }
            }

            return new ListSnapshotResponse(SourceTrackingResponse.OK, setSnapshotIds);

        } catch (IOException ioe) {
            return new ListSnapshotResponse(SourceTrackingResponse.ERROR, null);
        } finally {
            if (repository != null) {
                repository.close();
            }
        }
    }
}
