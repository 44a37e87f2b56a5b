/*
 * Restores a project's files to a saved snapshot by checking out the snapshot branch of a Git
 * repository whose work tree is the project directory. invoke builds the repository from the
 * request's Git and project directories. It answers ERROR for a missing object database or a
 * missing refs/heads/<snapshotId> branch, and otherwise runs a checkout of that ref. IOException
 * and the JGit exceptions the checkout can raise all map to ERROR, and the repository is closed in
 * finally.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.revert;

import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants.SourceTrackingResponse;
import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jgit.api.CheckoutCommand;
import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.errors.InvalidRefNameException;
import org.eclipse.jgit.api.errors.JGitInternalException;
import org.eclipse.jgit.api.errors.RefAlreadyExistsException;
import org.eclipse.jgit.api.errors.RefNotFoundException;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.storage.file.FileRepositoryBuilder;

@SuppressWarnings("restriction")
public class RevertCommand implements IRemoteCommand<RevertRequest, RevertResponse> 
{
    public static final String NAME = RevertCommand.class.getName();

	public Class<RevertRequest> getRequestType() 
	{
		return RevertRequest.class;
	}

	public Class<RevertResponse> getResponseType() 
	{
		return RevertResponse.class;
	}

	@Override
	public RevertResponse invoke(RevertRequest request, ILogger logger, IProgressMonitor monitor) 
	{
        Repository repository = null;
		try 
		{
	    	// Get the repository builder.
	    	File repositoryDirectory = new File(request.getRepositoryLocation());
	    	File projectDirectory = new File(request.getProjectLocation());
	    	FileRepositoryBuilder builder = new FileRepositoryBuilder();
	    	// Setting the work tree lets the checkout write files into the project directory,
	    	// which is kept apart from the Git directory.
	    	builder.setGitDir(repositoryDirectory).setWorkTree(projectDirectory).readEnvironment();
	    	repository = builder.build();
	    	
	    	if (!repository.getObjectDatabase().exists()) {
	    		// There is no repository, so no files
				return new RevertResponse(SourceTrackingResponse.ERROR);
			}
	    		
	    	Git git = new Git(repository);
	    	
	    	String snapshotId = request.getSnapshotId();
			String branchId = "refs/heads/" + snapshotId;
	        Ref branch = repository.getRef(branchId);
	        if (branch == null) {
	        	// There is no snapshot, so no files
				return new RevertResponse(SourceTrackingResponse.ERROR);
			}
	        
	        // Check out the snapshot branch
	        CheckoutCommand checkoutCommand = git.checkout();
	        // The full ref name checked above is passed, so the checkout targets exactly the
	        // branch whose existence was just confirmed.
	        checkoutCommand.setName(branchId);
	        checkoutCommand.call();
	        
	        // Check out is sufficient to revert local changes because all files
	        // should be committed
	        
			return new RevertResponse(SourceTrackingResponse.OK);
		} 
		catch (IOException e) 
		{
			return new RevertResponse(SourceTrackingResponse.ERROR);
		} 
		catch (JGitInternalException e) 
		{
			// JGitInternalException is unchecked, so it is caught explicitly to turn checkout
			// failures into ERROR instead of letting them leave invoke.
			return new RevertResponse(SourceTrackingResponse.ERROR);
		}
		catch (RefAlreadyExistsException e) 
		{
			return new RevertResponse(SourceTrackingResponse.ERROR);
		} 
		catch (RefNotFoundException e) 
		{
			return new RevertResponse(SourceTrackingResponse.ERROR);
		} 
		catch (InvalidRefNameException e) 
		{
			return new RevertResponse(SourceTrackingResponse.ERROR);
		}
        finally
        {
            if (repository != null) repository.close();
        }
	}

}
