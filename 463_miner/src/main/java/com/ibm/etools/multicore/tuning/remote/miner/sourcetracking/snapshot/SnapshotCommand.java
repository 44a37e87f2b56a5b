package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.snapshot;

import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants.SourceTrackingResponse;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingUtil;
import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jgit.api.CheckoutCommand;
import org.eclipse.jgit.api.CommitCommand;
import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.ResetCommand;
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

@SuppressWarnings("restriction")
public class SnapshotCommand implements IRemoteCommand<SnapshotRequest, SnapshotResponse> 
{
    public static final String NAME = SnapshotCommand.class.getName();

	public Class<SnapshotRequest> getRequestType() 
	{
		return SnapshotRequest.class;
	}

	public Class<SnapshotResponse> getResponseType() 
	{
		return SnapshotResponse.class;
	}

	@Override
	public SnapshotResponse invoke(SnapshotRequest request, ILogger logger, IProgressMonitor monitor) 
	{
        Repository repository = null;
		try
		{
	    	// Get the repository builder.
	    	File repositoryDirectory = new File(request.getRepositoryLocation());
	    	File projectDirectory = new File(request.getProjectLocation());
	    	FileRepositoryBuilder builder = new FileRepositoryBuilder();
	    	// The work tree is the project directory, so status and commit examine the project
	    	// files, not the repository directory.
	    	builder.setGitDir(repositoryDirectory).setWorkTree(projectDirectory).readEnvironment();
	    	repository = builder.build();
	    	
	    	if (!repository.getObjectDatabase().exists()) {
	    		// There is no repository, so no files
				return new SnapshotResponse(SourceTrackingResponse.ERROR);
			}

        	// Always need to use the git interface for these operations
        	Git git = new Git(repository);
        	
        	// Check-out to overwrite existing snapshots
        	boolean overwrite = request.overwrite();
	    	
	    	// See if the snapshot already exists
	    	String snapshotId = request.getSnapshotId();
			String branchId = "refs/heads/" + snapshotId;
	        Ref branch = repository.getRef(branchId);
	        // A missing branch means a new snapshot must be created from the current HEAD.
	        boolean createBranch = (branch == null);
	        
	        // The checkout path runs for a new branch or a forced overwrite; otherwise the
	        // existing branch is extended without moving the work tree.
	        if (createBranch || overwrite) {
	        	
	            // If creating a new branch, then we must always check-out to reset the HEAD
	    		CheckoutCommand checkout = git.checkout();
	            // The short name is given here, unlike the full ref used for lookup, because
	            // createBranch needs a plain branch name.
	            checkout.setName(snapshotId);
	            checkout.setCreateBranch(createBranch);
	            // Force discards conflicting local changes only when overwriting; without it a
	            // conflicting checkout throws and the request fails.
	            checkout.setForce(overwrite);
	            checkout.call();
	            
	            // We don't need to reset or re-link the HEAD if overwriting from the HEAD
	            // But we still need to deal with deletions
	    		
	            
	            // Once checked-out, we'll also need to check the status to see if
	            // there are any new files or deleted files to track
	            StatusCommand status = git.status();
	            // Status is taken after checkout so it reflects the work tree against the new
	            // HEAD.
	            Status currentStatus = status.call();
	            
	            // Add all of the matching files that are not already tracked
	            SourceTrackingUtil.matchFilesToAdd(git, currentStatus, request.getFileTypes(), request.getFileNames());
	            // Remove all of the matching files that are no longer present
	            SourceTrackingUtil.matchFilesToRemove(git, currentStatus, request.getFileTypes(), request.getFileNames());
	            
	            CommitCommand commit = git.commit();
	            
	            // TODO: Commit message
	            commit.setMessage("Empty message");
	            
	            commit.call();
			}
	        else {
	        	
	        	// If we are not overwriting the current snapshot, then we'll lose our progress
	        	// if we also need to reset the HEAD

	        	// To overcome this we'll temporarily link the HEAD, then do our addition,
	        	// commit there, then re-link the HEAD when done
	        	
	        	// Save the old branch name
	        	String oldBranchName = repository.getFullBranch();
	        	
	        	RefUpdate updateHead = repository.updateRef(Constants.HEAD);
	        	// Linking HEAD moves only the symbolic ref; the work tree and index stay as they
	        	// were, so the commit records current files on top of the snapshot.
	        	updateHead.link(branch.getName());

	        	// Reset the index to the snapshot's commit
	    		ResetCommand reset = git.reset();
	    		// A mixed reset makes the index match the snapshot's commit while leaving project
	    		// files untouched, so the later status compares them against that commit.
	    		reset.setMode(ResetCommand.ResetType.MIXED);
	    		reset.call();
	    		
	    		// Check the status to see if there are any new files to track
	            StatusCommand status = git.status();
	            Status currentStatus = status.call();
	            
	            // Add all of the matching files that are not already tracked
	            SourceTrackingUtil.matchFilesToAdd(git, currentStatus, request.getFileTypes(), request.getFileNames());
	            
	            CommitCommand commit = git.commit();
	            
	            // TODO: Commit message
	            commit.setMessage("Empty message");
	            
	            // The commit advances the snapshot branch because HEAD is linked to it.
	            commit.call();
	            
	        	// Replace the old branch name in the head
	        	updateHead = repository.updateRef(Constants.HEAD);
	        	// HEAD is restored only on success; an exception before this line leaves HEAD
	        	// linked to the snapshot branch.
	        	updateHead.link(oldBranchName);
	        }
			
			// TODO: Any additional messages/warnings?
			return new SnapshotResponse(SourceTrackingResponse.OK);
		} 
		catch (IOException e) 
		{
			// All failures return ERROR without logging; the repository is still closed in
			// finally.
			return new SnapshotResponse(SourceTrackingResponse.ERROR);
		}
		catch (NoFilepatternException e) 
		{
			return new SnapshotResponse(SourceTrackingResponse.ERROR);
		}
		catch (NoHeadException e) 
		{
			return new SnapshotResponse(SourceTrackingResponse.ERROR);
		}
		catch (NoMessageException e) 
		{
			return new SnapshotResponse(SourceTrackingResponse.ERROR);
		}
		catch (ConcurrentRefUpdateException e) 
		{
			return new SnapshotResponse(SourceTrackingResponse.ERROR);
		}
		catch (WrongRepositoryStateException e) 
		{
			return new SnapshotResponse(SourceTrackingResponse.ERROR);
		}
		catch (RefAlreadyExistsException e) 
		{
			return new SnapshotResponse(SourceTrackingResponse.ERROR);
		} 
		catch (RefNotFoundException e) 
		{
			return new SnapshotResponse(SourceTrackingResponse.ERROR);
		} 
		catch (InvalidRefNameException e) 
		{
			return new SnapshotResponse(SourceTrackingResponse.ERROR);
		}
        finally
        {
            if (repository != null) repository.close();
        }
	}

}
