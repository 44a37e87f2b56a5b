/*
 * Writes named branches of a Git repository into a bundle file. invoke opens the repository at the
 * request's location as a git directory and fails if its object database is absent. It resolves
 * each snapshot id as a branch under refs/heads/, includes it in a JGit BundleWriter, and then
 * streams the bundle to the export file. A missing branch or an IOException gives ERROR; the
 * stream and repository are closed in the finally block.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.export;

import static org.eclipse.jgit.lib.Constants.R_HEADS;

import com.ibm.etools.multicore.tuning.remote.miner.MinerUtil;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants.SourceTrackingResponse;
import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jgit.lib.NullProgressMonitor;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.storage.file.FileRepositoryBuilder;
import org.eclipse.jgit.transport.BundleWriter;

public class ExportCommand implements IRemoteCommand<ExportRequest,ExportResponse> {
	
	public static final String NAME = ExportCommand.class.getName();
	
	public Class<ExportRequest> getRequestType() {
		return ExportRequest.class;
	}

	public Class<ExportResponse> getResponseType() {
		return ExportResponse.class;
	}


	public ExportResponse invoke(ExportRequest request, ILogger logger, IProgressMonitor monitor) {
		
		Repository repository = null;
		OutputStream os = null; 
		
		try {

			File repositoryDirectory = new File(request.getRepositoryLocation());
			FileRepositoryBuilder builder = new FileRepositoryBuilder();
			// The location is used as the git directory itself, not a work tree, and
			// readEnvironment lets GIT_* environment variables take part in the build.
			repository = builder.setGitDir(repositoryDirectory).readEnvironment().build();
			// A path holding no repository still builds, so checking the object database rejects
			// it before any ref is looked up.
			if (!repository.getObjectDatabase().exists())
				return new ExportResponse(SourceTrackingResponse.ERROR); 
			
			BundleWriter bundleWriter = new BundleWriter(repository);
			
			Set<String> snapshotId = request.getSnapshotIds();
			for(String branchName: snapshotId)
			{
				// Example: snapshot id s1 resolves to refs/heads/s1.
				String branchId = R_HEADS + branchName;
																					
				Ref branch = repository.getRef(branchId);
				// One unknown id fails the whole export before the output file is opened, so no
				// partial bundle is written.
				if (branch == null)
					return new ExportResponse(SourceTrackingResponse.ERROR); 
				
				bundleWriter.include(branch);
			}
			
			File exportFile = new File(request.getExportLocation());
			// Opened only after every branch has resolved; an existing file at this path is
			// overwritten.
			os = new BufferedOutputStream(new FileOutputStream(exportFile));
			
			bundleWriter.writeBundle(NullProgressMonitor.INSTANCE, os);
		
		return new ExportResponse(SourceTrackingResponse.OK); 
		} catch (IOException e) { 
			return new ExportResponse(SourceTrackingResponse.ERROR); 
		}
		finally {
			MinerUtil.close(os);
			if (repository != null)
				repository.close();
		}
	}
}
