/*
 * Immutable request naming a git directory, the id of the object to extract and the file path to
 * write its content to.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.retrieve;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

public class RetrieveRequest implements ITransferObject {

    private final String _repositoryLocation;
    /**
     * Hexadecimal object id, parsed by the command with ObjectId.fromString.
     */
    private final String _fileId;
    /**
     * Destination file path; any existing file there is overwritten.
     */
    private final String _outputLocation;

    public RetrieveRequest(String repositoryLocation, String fileId, String outputLocation) {
        _repositoryLocation = repositoryLocation;
        _fileId = fileId;
        _outputLocation = outputLocation;
    }

    public String getRepositoryLocation() {
        return _repositoryLocation;
    }

    public String getFileId() {
        return _fileId;
    }

    public String getOutputLocation() {
        return _outputLocation;
    }
}
