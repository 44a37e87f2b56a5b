/*
 * Writes the content of each requested file in one snapshot branch of a Git repository into an
 * export folder, recreating its subdirectories. invoke opens the repository, resolves
 * refs/heads/<snapshotId>, walks that commit's tree recursively and streams each matching blob to
 * disk in fixed-size chunks. A missing object database or branch, or any IOException, gives an
 * ERROR response. Success gives OK with no file set, so the written files are the only result.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.filesearch;

import com.ibm.etools.multicore.tuning.remote.miner.MinerUtil;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants;
import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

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

public class FileSearchExtractCommand  implements
IRemoteCommand<FileSearchRequest, FileSearchResponse> {
	/**
	 * Chunk size, in bytes, used when copying each blob stream into its output file.
	 */
	private static final int BUFFER_SIZE = 2048;

	public Class<FileSearchRequest> getRequestType() {
		return FileSearchRequest.class;
	}

	public Class<FileSearchResponse> getResponseType() {
		return FileSearchResponse.class;
	}

	@Override
	public FileSearchResponse invoke(final FileSearchRequest request,
			final ILogger logger, final IProgressMonitor monitor) {
		BufferedOutputStream outputBuffer = null;
	
		try {
			File repositoryDirectory = new File(request.getRepositoryLocation());
			final FileRepositoryBuilder builder = new FileRepositoryBuilder();
			final Repository repository = builder.setGitDir(repositoryDirectory)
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
			final String branchId = "refs/heads/" + snapshotId; //$NON-NLS-1$

			final Ref branch = repository.getRef(branchId);

			// Check if the snapshot ID is valid.
			if (branch == null) {
				return new FileSearchResponse(
						SourceTrackingConstants.SourceTrackingResponse.ERROR, null);
			}

			String fileExportFolder = request.getExportLocation();
			// The request's export location is the fixed relative path .par, so with a '/'
			// separator the folder becomes .par/ under the process's working directory.
			if (!fileExportFolder.endsWith(File.separator)) {
				fileExportFolder = fileExportFolder + File.separator;
			}

			final TreeWalk treeWalk = new TreeWalk(repository);
			treeWalk.setRecursive(true);

			final RevWalk revWalk = new RevWalk(repository);

			final RevCommit revCommit = revWalk.parseCommit(branch
					.getObjectId());
			treeWalk.addTree(revCommit.getTree());

			final Set<String> setFileNames = request.getFileNames();

			Set<String> setRetrievedFilePaths = new HashSet<String>();
			while (treeWalk.next()) {
				if (treeWalk.isSubtree()) {
					continue;
				}
				final String fileName = treeWalk.getPathString();
				// The whole repository-relative path must equal a requested entry, so a bare name
				// such as Foo.c matches only a top-level file, unlike the name-only search
				// command.
				if (setFileNames.contains(fileName)) {
					final ObjectId fileObjectId = treeWalk.getObjectId(0);

					// Get the ObjectLoader for this file, and open a stream.
					ObjectLoader loader = repository.open(fileObjectId);
					ObjectStream objStream = loader.openStream();

					// Parent directories are created before the file is opened. mkdirs returns
					// false when they already exist, so isDirectory covers that case. If neither
					// holds, this file is skipped and the walk goes on without failing the
					// request.
					int indexFileSegment = fileName.lastIndexOf(File.separator);
					if (indexFileSegment != -1) {
						File file = new File(fileExportFolder
								+ fileName.substring(0, indexFileSegment));
						boolean dirsCreated = file.mkdirs() || file.isDirectory();
						if (dirsCreated == false)
							continue;
					}

					String fileFullPath = fileExportFolder + fileName;
					// FileOutputStream replaces any file already at this path.
					outputBuffer = new BufferedOutputStream(
							new FileOutputStream(fileFullPath));
					byte[] byteBuffer = new byte[BUFFER_SIZE];

					int count;
					while ((count = objStream.read(byteBuffer, 0,
							byteBuffer.length)) != -1) {
						outputBuffer.write(byteBuffer, 0, count);
					}
					// Each output stream is closed right after its copy. The finally block also
					// closes the most recent stream, so one left open when a read or write throws
					// is still closed.
					MinerUtil.close(outputBuffer);

					setRetrievedFilePaths.add(fileFullPath);
				}
			}

			// OK carries a null detail set, since the files on disk are the result.
			return new FileSearchResponse(
					SourceTrackingConstants.SourceTrackingResponse.OK, null);

		} catch (IOException e) {
			return new FileSearchResponse(
					SourceTrackingConstants.SourceTrackingResponse.ERROR, null);
		} finally {
			MinerUtil.close(outputBuffer);
		}
	}
}
