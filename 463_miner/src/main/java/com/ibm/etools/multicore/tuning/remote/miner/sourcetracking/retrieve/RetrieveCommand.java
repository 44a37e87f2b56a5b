/*
 * Copies one stored Git object's content out of a repository into a file. invoke opens the
 * requested git directory, returns ERROR when no object database exists, parses the requested id
 * as an object id, opens that object's content stream and copies it to the output path in
 * fixed-size chunks. An IOException yields ERROR, and the output stream and repository are closed
 * on every path.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.retrieve;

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
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.storage.file.FileRepositoryBuilder;

public class RetrieveCommand implements IRemoteCommand<RetrieveRequest, RetrieveResponse> {

    public static final String NAME = RetrieveCommand.class.getName();

    /**
     * Bytes read from the object stream per loop pass.
     */
    private static final int BUFFER_SIZE = 2048;

    public Class<RetrieveRequest> getRequestType() {
        return RetrieveRequest.class;
    }

    public Class<RetrieveResponse> getResponseType() {
        return RetrieveResponse.class;
    }

    public RetrieveResponse invoke(RetrieveRequest request, ILogger logger, IProgressMonitor monitor) {
        
        Repository repository = null;
        BufferedOutputStream outputBuffer = null;

        try {
            String repositoryLocation = request.getRepositoryLocation();
            File repositoryDirectory = new File(repositoryLocation);

            FileRepositoryBuilder builder = new FileRepositoryBuilder();
            repository = builder.setGitDir(repositoryDirectory).readEnvironment().build();
            if (!repository.getObjectDatabase().exists()) {
                return new RetrieveResponse(SourceTrackingResponse.ERROR);
            }

            // Get the right object
            String fileId = request.getFileId();
            // Expects the full 40-character hexadecimal object id.
            ObjectId fileObjectId = ObjectId.fromString(fileId);
            // An id with no matching object throws a missing-object exception, which is an
            // IOException and so ends as ERROR.
            ObjectLoader loader = repository.open(fileObjectId);
            ObjectStream objStream = loader.openStream();
     
            String outputLocation = request.getOutputLocation();
            // Creates the output file, or truncates it if it already exists.
            outputBuffer = new BufferedOutputStream(new FileOutputStream(outputLocation));
           
            byte [] byteBuffer = new byte[BUFFER_SIZE];
            int count;
            // Only count bytes are written each pass, since the final read can be short; a
            // 5000-byte object is copied as 2048, 2048 and 904 bytes before read returns -1.
            while ((count = objStream.read(byteBuffer, 0, byteBuffer.length)) != -1) {
                outputBuffer.write(byteBuffer, 0, count);
            }
            // Pushes the last buffered chunk to the file before OK is reported.
            outputBuffer.flush();
            
            return new RetrieveResponse(SourceTrackingResponse.OK);
        } catch (IOException ioe) {
            return new RetrieveResponse(SourceTrackingResponse.ERROR);
        } finally {
            MinerUtil.close(outputBuffer);
            if (repository != null) {
                repository.close();
            }        
        }
    }
}
