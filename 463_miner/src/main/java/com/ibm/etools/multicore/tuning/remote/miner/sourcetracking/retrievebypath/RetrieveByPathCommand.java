/*
 * Copies the stored content of one file from a snapshot branch of a Git repository into a local
 * output file, and answers OK or ERROR. invoke opens the repository at the requested Git directory
 * and resolves the branch refs/heads/<snapshotId>. It then walks that branch's tip commit tree to
 * the requested path and streams the blob out in BUFFER_SIZE chunks. A missing object database,
 * branch or path, or any IOException, gives ERROR, and finally releases the streams and repository
 * on every exit.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.retrievebypath;

import com.ibm.etools.multicore.tuning.remote.miner.MinerUtil;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants.SourceTrackingResponse;
import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.ObjectLoader;
import org.eclipse.jgit.lib.ObjectStream;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.revwalk.RevCommit;
import org.eclipse.jgit.revwalk.RevWalk;
import org.eclipse.jgit.storage.file.FileRepositoryBuilder;
import org.eclipse.jgit.treewalk.TreeWalk;

@SuppressWarnings("restriction")
public class RetrieveByPathCommand implements IRemoteCommand<RetrieveByPathRequest, RetrieveByPathResponse> 
{
    public static final String NAME = RetrieveByPathCommand.class.getName();
    
    /**
     * Bounds each read only, not the file size, so larger blobs just take more loop passes.
     */
    private static final int BUFFER_SIZE = 2048;

	public Class<RetrieveByPathRequest> getRequestType() 
	{
		return RetrieveByPathRequest.class;
	}

	public Class<RetrieveByPathResponse> getResponseType() 
	{
		return RetrieveByPathResponse.class;
	}

	@Override
	public RetrieveByPathResponse invoke(RetrieveByPathRequest request, ILogger logger, IProgressMonitor monitor) 
	{
        Repository repository = null;
	    
        BufferedOutputStream outputBuffer = null;
        ObjectStream objStream = null;
	    try
		{
	    	// Get the repository builder.
	    	String repositoryLocation = request.getRepositoryLocation();
	    	File repositoryDirectory = new File(repositoryLocation);
	    	FileRepositoryBuilder builder = new FileRepositoryBuilder();
	    	builder.setGitDir(repositoryDirectory).readEnvironment();
	    	repository = builder.build();
	    	
	    	if (!repository.getObjectDatabase().exists()) {
	    		// There is no repository, so no files
				return new RetrieveByPathResponse(SourceTrackingResponse.ERROR);
			}
	    	
	    	// Get the snapshot id (actually the branch name)
			String snapshotId = request.getSnapshotId();
			// Snapshots are plain local branches, so for snapshotId run1 the ref looked up is
			// refs/heads/run1.
			String branchId = "refs/heads/" + snapshotId;
	        Ref branch = repository.getRef(branchId);
	        if (branch == null) {
	        	// There is no snapshot, so no files
				return new RetrieveByPathResponse(SourceTrackingResponse.ERROR);
			}
	        
	        // Get the file path to retrieve
	        String filePath = request.getFilePath();
	        
	    	RevWalk revWalk = new RevWalk(repository);
	    	RevCommit revCommit = revWalk.parseCommit(branch.getObjectId());
	    	// forPath descends from the commit's root tree and returns null when no entry matches
	    	// the path.
	    	TreeWalk treeWalk = TreeWalk.forPath(repository, filePath,revCommit.getTree());
	    	
	    	if (treeWalk == null) {
	    		// No file found
				return new RetrieveByPathResponse(SourceTrackingResponse.ERROR);
			}
	    	
            // Index 0 is the single tree handed to forPath, so this is the id of the entry found
            // at the path.
            ObjectId fileObjectId = treeWalk.getObjectId(0);
            ObjectLoader loader = repository.open(fileObjectId);
            objStream = loader.openStream();

            // Output the file
            String outputLocation = request.getOutputLocation();
            outputBuffer = new BufferedOutputStream(new FileOutputStream(outputLocation));

            byte[] byteBuffer = new byte[BUFFER_SIZE];

            int count;
            // read returns -1 at end of stream and may fill less than the buffer, so only count
            // bytes are written; a 5000-byte blob goes out as 2048, 2048 and 904.
            while ((count = objStream.read(byteBuffer, 0, byteBuffer.length)) != -1) {
                outputBuffer.write(byteBuffer, 0, count);
            }
            outputBuffer.flush();
            
			return new RetrieveByPathResponse(SourceTrackingResponse.OK);
		} 
	    catch (IOException e) 
		{
			return new RetrieveByPathResponse(SourceTrackingResponse.ERROR);
		}
	    finally
	    {
	        // On early returns both streams are still null, so nulls can reach MinerUtil.close;
	        // the repository is closed only if build got far enough to assign it.
	        MinerUtil.close(outputBuffer, objStream);
	        if (repository != null) repository.close();
	    }
	}

}
