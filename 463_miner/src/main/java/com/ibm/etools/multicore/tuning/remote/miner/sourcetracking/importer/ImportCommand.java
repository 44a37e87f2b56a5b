/*
 * Imports snapshot branches into a Git repository from a bundle file. invoke opens the target
 * repository, builds one ref spec per snapshot ID, and fetches those branches from the bundle
 * named by the import location. An absent object database or any IOException, including a missing
 * bundle file, gives ERROR; otherwise OK. The transport and repository are closed on exit whenever
 * they were created.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.importer;

import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants.SourceTrackingResponse;
import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jgit.lib.NullProgressMonitor;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.storage.file.FileRepositoryBuilder;
import org.eclipse.jgit.transport.RefSpec;
import org.eclipse.jgit.transport.TransportBundleStream;
import org.eclipse.jgit.transport.URIish;

public class ImportCommand  implements
		IRemoteCommand<ImportRequest, ImportResponse> {

	public static final String NAME = ImportCommand.class.getName();

	public Class<ImportRequest> getRequestType() {
		return ImportRequest.class;
	}

	public Class<ImportResponse> getResponseType() {
		return ImportResponse.class;
	}

	@Override
	public ImportResponse invoke(final ImportRequest request,
			final ILogger logger, final IProgressMonitor monitor) {
		Repository repository = null;
		TransportBundleStream stream = null;
		try {
		
			File repositoryDirectory = new File(request.getRepositoryLocation());
			final FileRepositoryBuilder builder = new FileRepositoryBuilder();
			repository = builder.setGitDir(repositoryDirectory)
					.readEnvironment().build();

			// Check if the repository location is valid. We can rest assured
			// that the Git objects
			// are located at the respective object database location.
			if (!repository.getObjectDatabase().exists()) {
				return new ImportResponse(SourceTrackingResponse.ERROR);
			}

			// Build a ref spec per branch. The branch names are actually the
			// Snapshot IDs.

			Collection<RefSpec> collRefSpecs = new ArrayList<RefSpec>();
			Set<String> snapshotIds = request.getSnapshotIds();
			
			for (String branchName : snapshotIds) {
				// Each spec copies a bundle branch to the same local name, e.g. snapshot s1 gives
				// refs/heads/s1:refs/heads/s1.
				collRefSpecs.add(new RefSpec("refs/heads/" + branchName
						+ ":" + "refs/heads/" + branchName));
			}

			InputStream in = new FileInputStream(request.getImportLocation());  
			URIish uri ;
			try {
			  // The bundle bytes come from the stream opened above, so a location that is not a
			  // valid URI falls back to an empty URIish instead of failing the import.
			  uri = new URIish(request.getImportLocation());
			} catch (URISyntaxException e) {
				uri = new URIish();
			}
			stream = new TransportBundleStream(repository, uri,
					in ); 
			// Progress is discarded here, because the caller's Eclipse monitor is a different type
			// and is not passed to the fetch.
			stream.fetch(NullProgressMonitor.INSTANCE, collRefSpecs);

			return new ImportResponse(
					SourceTrackingResponse.OK);
		} catch (IOException e) {
			return new ImportResponse(
					SourceTrackingResponse.ERROR);
		} finally {
			// The transport is closed before the repository it fetched into.
			if (stream != null) { 
				stream.close();
			}

			if (repository != null) {
				repository.close();
			}
		}
	}
}
