/*
 * Finds, in one snapshot stored as a Git branch, each file whose last path segment matches a
 * requested name, and reports its blob ID with a project-rooted path. invoke opens the repository,
 * resolves the snapshot branch, walks its commit tree recursively and gathers FileDetail values in
 * a set. A missing object database or branch, or an IOException, gives ERROR with no set, and the
 * repository is closed on every exit.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.filesearch;

import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants;
import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.revwalk.RevCommit;
import org.eclipse.jgit.revwalk.RevWalk;
import org.eclipse.jgit.storage.file.FileRepositoryBuilder;
import org.eclipse.jgit.treewalk.TreeWalk;

public class FileSearchCommand implements
		IRemoteCommand<FileSearchRequest, FileSearchResponse> {

	public static final String NAME = FileSearchCommand.class.getName();

	public Class<FileSearchRequest> getRequestType() {
		return FileSearchRequest.class;
	}

	public Class<FileSearchResponse> getResponseType() {
		return FileSearchResponse.class;
	}

	@Override
	public FileSearchResponse invoke(final FileSearchRequest request,
			final ILogger logger, final IProgressMonitor monitor) {
		Repository repository = null;

		try {
			File repositoryDirectory = new File(request.getRepositoryLocation());
			final FileRepositoryBuilder builder = new FileRepositoryBuilder();
			// The location is used as the Git directory itself, and readEnvironment lets Git
			// environment variables fill settings left unset.
			repository = builder.setGitDir(repositoryDirectory)
					.readEnvironment().build();

			// Check if the repository location is valid. We can rest assured
			// that the Git objects
			// are located at the respective object database location.
			if (!repository.getObjectDatabase().exists()) {
				return new FileSearchResponse(
						SourceTrackingConstants.SourceTrackingResponse.ERROR, null);
			}

			// Get the branch reference ID. The BranchId is actually the
			// Snapshot ID.

			final String snapshotId = request.getSnapshotId();
			// Snapshot abc lives at refs/heads/abc, and getRef returns null when that ref is
			// absent.
			final String branchId = "refs/heads/" + snapshotId; //$NON-NLS-1$

			final Ref branch = repository.getRef(branchId);

			// Check if the snapshot ID is valid.
			if (branch == null) {
				return new FileSearchResponse(
						SourceTrackingConstants.SourceTrackingResponse.ERROR, null);
			}

			final TreeWalk treeWalk = new TreeWalk(repository);
			treeWalk.setRecursive(true);

			final RevWalk revWalk = new RevWalk(repository);

			final RevCommit revCommit = revWalk.parseCommit(branch
					.getObjectId());
			treeWalk.addTree(revCommit.getTree());

			String projectLocation = request.getProjectLocation();
			// Ensures exactly one slash between the project location and the tree path: /home/p
			// with src/a/Foo.c gives /home/p/src/a/Foo.c.
			if (!projectLocation.endsWith("/")) { //$NON-NLS-1$
				projectLocation = projectLocation + '/';
			}

			final Set<String> setFileNames = request.getFileNames();
			final Set<FileDetail> setFileDetails = new HashSet<FileDetail>();

			while (treeWalk.next()) {
				if (treeWalk.isSubtree()) {
					continue;
				}
				final String pathName = treeWalk.getPathString();
				String fileName = pathName;
				// Only the last segment is matched, and tree paths use '/': src/a/Foo.c yields
				// Foo.c, while a top-level Foo.c stays whole.
				int indexLastSegment = pathName.lastIndexOf('/');
				if (indexLastSegment != -1) {
					fileName = pathName.substring(indexLastSegment + 1);
				}
				if (setFileNames.contains(fileName)) {
					final ObjectId fileObjectId = treeWalk.getObjectId(0);
					// FileDetail equality and hash use only the blob ID, so matching paths with
					// identical content keep just the first one added.
					setFileDetails.add(new FileDetail(fileObjectId,
							projectLocation + pathName));
				}
			}

			return new FileSearchResponse(
					SourceTrackingConstants.SourceTrackingResponse.OK,
					setFileDetails);
		} catch (final IOException e) {
			return new FileSearchResponse(
					SourceTrackingConstants.SourceTrackingResponse.ERROR, null);
		} finally {
			// repository stays null if build() throws, so close is then skipped.
			if (repository != null) {
				repository.close();
			}
		}
	}
}
