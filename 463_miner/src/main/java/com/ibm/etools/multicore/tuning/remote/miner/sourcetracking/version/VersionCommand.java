/*
 * Reports the source tracking version of a repository on the remote host. It opens the requested
 * directory as a Git directory through JGit and reads a ".st_version" file inside it, then matches
 * the trimmed text against each SourceTrackingVersion description. A missing object database,
 * unmatched text or an IOException gives UNKNOWN. The finally block closes whatever the repository
 * and reader still hold, including after an early return on a match.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version;

import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.storage.file.FileRepositoryBuilder;

/**
 * Command to retrieve the source tracking version of a repository on a remote host.
 */
public class VersionCommand implements IRemoteCommand<VersionRequest, VersionResponse> {

	/** Command name to pass along */
	public static final String NAME = VersionCommand.class.getName();

	public Class<VersionRequest> getRequestType() {
		return VersionRequest.class;
	}

	public Class<VersionResponse> getResponseType() {
		return VersionResponse.class;
	}

	public VersionResponse invoke(final VersionRequest request, final ILogger logger, final IProgressMonitor monitor) {
		Repository repository = null;
		BufferedReader reader = null;
		try {
			String repositoryLocation = request.getRepositoryLocation();
			// The version file path below is built by plain concatenation, so the trailing
			// separator is required: "/repo/.git" becomes "/repo/.git/" and the file read is
			// "/repo/.git/.st_version".
			if (!repositoryLocation.endsWith(File.separator)) {
				repositoryLocation += File.separator;
			}
			final File repositoryDirectory = new File(repositoryLocation);
			final FileRepositoryBuilder builder = new FileRepositoryBuilder();
			// readEnvironment also applies settings taken from the process environment.
			repository = builder.setGitDir(repositoryDirectory).readEnvironment().build();

			// Building does not check that the directory is a repository, so a missing object
			// database is treated as an unknown version.
			if (!repository.getObjectDatabase().exists()) {
				return new VersionResponse(SourceTrackingVersion.UNKNOWN);
			}

			reader = new BufferedReader(new FileReader(repositoryLocation + ".st_version"));

			final StringBuilder strBuilder = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				strBuilder.append(line);
				strBuilder.append('\n');
			}
			// Each line gets a newline, and trim removes the last one, so a file holding "Source
			// Tracking v1.0" plus a newline matches VERSION_1. A file with several lines keeps its
			// inner newlines and matches nothing.
			final String contents = strBuilder.toString().trim();

			for (final SourceTrackingVersion version : SourceTrackingVersion.values()) {
				if (version.getDescription().equals(contents)) {
					return new VersionResponse(version);
				}
			}

			// Nulling each handle after closing it keeps the finally block from closing it a
			// second time.
			try {
				reader.close();
				reader = null;
			}
			catch (final IOException e) {
				// NOOP
			}
			repository.close();
			repository = null;

			return new VersionResponse(SourceTrackingVersion.UNKNOWN);
		}
		catch (final IOException e) {
			return new VersionResponse(SourceTrackingVersion.UNKNOWN);
		}
		finally {
			if (repository != null) {
				repository.close();
			}
			try {
				if (reader != null) {
					reader.close();
				}
			}
			catch (final IOException e) {
				// NOOP
			}
		}
	}
}
