/*
 * Reports which source tracking version a repository directory holds by reading its .st_version
 * file and matching the text against each SourceTrackingVersion description. A missing object
 * database, an unreadable file, or text that matches no description all give UNKNOWN.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version;

import com.ibm.etools.multicore.tuning.remote.miner.ILogger;
import com.ibm.etools.multicore.tuning.remote.miner.IRemoteCommand;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.storage.file.FileRepositoryBuilder;

public class VersionCommand implements IRemoteCommand<VersionRequest, VersionResponse> {

	public static final String NAME = VersionCommand.class.getName();

	@Override
	public Class<VersionRequest> getRequestType() {
		return VersionRequest.class;
	}

	@Override
	public Class<VersionResponse> getResponseType() {
		return VersionResponse.class;
	}

	@Override
	public VersionResponse invoke(VersionRequest request, ILogger logger) {

		Repository repository = null;

		try {

			String repositoryLocation = request.getRepositoryLocation();
			
			// Needed because the file path is built by string concatenation: /repo becomes /repo/,
			// giving /repo/.st_version.
			if (!repositoryLocation.endsWith(File.separator)) {
				repositoryLocation = repositoryLocation + File.separator;
			}
			
			File repositoryDirectory = new File(repositoryLocation); 
			
			FileRepositoryBuilder builder = new FileRepositoryBuilder();
			repository = builder.setGitDir(repositoryDirectory).readEnvironment().build();

			if (repository.getObjectDatabase().exists()) {

				BufferedReader reader = new BufferedReader(new FileReader(repositoryLocation + ".st_version"));
				StringBuilder strBuilder = new StringBuilder(); 
				try {
					String line = null;
					while ((line = reader.readLine()) != null) {
						strBuilder.append(line);
						strBuilder.append('\n');
					}
				} finally {
					reader.close();
				}
				// Lines are rejoined with newlines and trimmed, so a trailing newline or
				// surrounding whitespace still matches, but inner line breaks must match exactly.
				String contents = strBuilder.toString().trim();

				// The first constant whose description equals the text is returned.
				for (SourceTrackingVersion version : SourceTrackingVersion.values()) {
					if (version.getDescription().equals(contents)) {
						return new VersionResponse(version);
					}
				}

				return new VersionResponse(SourceTrackingVersion.UNKNOWN);

			} else {
				return new VersionResponse(SourceTrackingVersion.UNKNOWN);
			}

		} catch (IOException e) {
			// A missing version file raises FileNotFoundException, an IOException, so it also
			// yields UNKNOWN.
			return new VersionResponse(SourceTrackingVersion.UNKNOWN);
		} finally {
			if (repository != null) {
				repository.close();
			}
		}
	}
}
