/*
 * Records a project's files as a commit on a branch named by the request's snapshot id, in a
 * repository whose git directory and work tree are given separately. When the branch is new or
 * overwrite is set, the work tree is checked out onto that branch and the matched additions and
 * removals are committed. Otherwise HEAD is briefly relinked to the existing branch, the index is
 * reset to its tip, matched additions are committed, and HEAD is relinked to the branch it named
 * before. Each outcome is reported as an OK or ERROR response.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.snapshot;

import com.ibm.etools.multicore.tuning.remote.miner.ILogger;
import com.ibm.etools.multicore.tuning.remote.miner.IRemoteCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingUtil;

import java.io.File;
import java.io.IOException;

import org.eclipse.jgit.api.CheckoutCommand;
import org.eclipse.jgit.api.CommitCommand;
import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.ResetCommand;
import org.eclipse.jgit.api.ResetCommand.ResetType;
import org.eclipse.jgit.api.Status;
import org.eclipse.jgit.api.StatusCommand;
import org.eclipse.jgit.api.errors.ConcurrentRefUpdateException;
import org.eclipse.jgit.api.errors.InvalidRefNameException;
import org.eclipse.jgit.api.errors.NoFilepatternException;
import org.eclipse.jgit.api.errors.NoHeadException;
import org.eclipse.jgit.api.errors.NoMessageException;
import org.eclipse.jgit.api.errors.RefAlreadyExistsException;
import org.eclipse.jgit.api.errors.RefNotFoundException;
import org.eclipse.jgit.api.errors.WrongRepositoryStateException;
import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.lib.RefUpdate;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.storage.file.FileRepositoryBuilder;

public class SnapshotCommand implements IRemoteCommand<SnapshotRequest, SnapshotResponse> {

	public static final String NAME = SnapshotCommand.class.getName();

	@Override
	public Class<SnapshotRequest> getRequestType() {
		return SnapshotRequest.class;
	}

	@Override
	public Class<SnapshotResponse> getResponseType() {
		return SnapshotResponse.class;
	}

	@Override
	public SnapshotResponse invoke(SnapshotRequest request, ILogger logger) {

		Repository repository = null;

		try {
			File repositoryDirectory = new File(request.getRepositoryLocation());
			File projectDirectory = new File(request.getProjectLocation());

			FileRepositoryBuilder builder = new FileRepositoryBuilder();
			repository = builder.setGitDir(repositoryDirectory).setWorkTree(projectDirectory).readEnvironment().build();
			
			// Building does not create a repository, so an absent object database returns ERROR
			// before any git command runs.
			if (!repository.getObjectDatabase().exists()) {
				return new SnapshotResponse(SourceTrackingConstants.SourceTrackingResponse.ERROR);
			}

			Git git = new Git(repository);

			boolean overwrite = request.overwrite();
			String snapshotId = request.getSnapshotId();
			// For a snapshot id of s1 this is refs/heads/s1; getRef yields null when no such
			// branch exists.
			String branchId = "refs/heads/" + snapshotId;
			Ref branch = repository.getRef(branchId);

			boolean createBranch = branch == null;
			if (createBranch || overwrite) {

				// Check out the snapshot branch, creating it if needed
				CheckoutCommand checkoutCommand = git.checkout();
				checkoutCommand.setName(snapshotId);
				// Creation is requested only when the lookup found no branch, since creating an
				// existing one raises RefAlreadyExistsException.
				checkoutCommand.setCreateBranch(createBranch);
				checkoutCommand.setForce(overwrite);
				checkoutCommand.call();

				// Check status for changes
				StatusCommand statusCommand = git.status();
				Status status = statusCommand.call();

				// The commit records whatever the index holds after these calls; this path runs
				// both the add and the remove matcher.
				SourceTrackingUtil.matchFilesToAdd(git, status, request.getFileTypes());
				SourceTrackingUtil.matchFilesToRemove(git, status, request.getFileTypes());

				// Commit changes to branch
				CommitCommand commitCommand = git.commit();
				commitCommand.setMessage("Empty message");
				commitCommand.call();

			} else {

				// Save current branch reference
				String oldBranchName = repository.getFullBranch();

				// Point HEAD at the existing snapshot branch
				RefUpdate updateHead = repository.updateRef(Constants.HEAD);
				// Linking HEAD to the branch leaves the work tree untouched, so the project's
				// current files are what gets compared.
				updateHead.link(branch.getName());

				ResetCommand resetCommand = git.reset();
				// A mixed reset moves the index to the snapshot branch tip but keeps the work
				// tree, so the status shows changes since the last snapshot.
				resetCommand.setMode(ResetType.MIXED);
				resetCommand.call();

				// Check status for changes
				StatusCommand statusCommand = git.status();
				Status status = statusCommand.call();

				// Only the add matcher runs here, so files gone from the work tree stay in an
				// existing snapshot.
				SourceTrackingUtil.matchFilesToAdd(git, status, request.getFileTypes());

				// Commit to snapshot branch
				CommitCommand commitCommand = git.commit();
				commitCommand.setMessage("Empty message");
				commitCommand.call();

				// Restore the previous branch
				updateHead = repository.updateRef(Constants.HEAD);
				// HEAD names the saved branch again, while the index still holds the tree just
				// committed.
				updateHead.link(oldBranchName);
			}

			return new SnapshotResponse(SourceTrackingConstants.SourceTrackingResponse.OK);

		} catch (IOException e) {
			return new SnapshotResponse(SourceTrackingConstants.SourceTrackingResponse.ERROR);
		} catch (NoFilepatternException e) {
			return new SnapshotResponse(SourceTrackingConstants.SourceTrackingResponse.ERROR);
		} catch (NoHeadException e) {
			return new SnapshotResponse(SourceTrackingConstants.SourceTrackingResponse.ERROR);
		} catch (NoMessageException e) {
			return new SnapshotResponse(SourceTrackingConstants.SourceTrackingResponse.ERROR);
		} catch (ConcurrentRefUpdateException e) {
			return new SnapshotResponse(SourceTrackingConstants.SourceTrackingResponse.ERROR);
		} catch (WrongRepositoryStateException e) {
			return new SnapshotResponse(SourceTrackingConstants.SourceTrackingResponse.ERROR);
		} catch (RefAlreadyExistsException e) {
			return new SnapshotResponse(SourceTrackingConstants.SourceTrackingResponse.ERROR);
		} catch (RefNotFoundException e) {
			return new SnapshotResponse(SourceTrackingConstants.SourceTrackingResponse.ERROR);
		} catch (InvalidRefNameException e) {
			return new SnapshotResponse(SourceTrackingConstants.SourceTrackingResponse.ERROR);
		} finally {
			if (repository != null) {
				repository.close();
			}
		}
	}
}
