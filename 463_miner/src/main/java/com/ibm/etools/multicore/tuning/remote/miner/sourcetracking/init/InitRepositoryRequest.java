/*
 * Immutable request holding the git directory path, the project work-tree path and a recursive
 * flag for creating a source-tracking repository.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.init;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

public class InitRepositoryRequest implements ITransferObject {

    /**
     * The command appends a file separator to this path when it lacks one.
     */
    private final String _repositoryLocation;
    private final String _projectLocation;
    private final boolean _recursive;

    public InitRepositoryRequest(String repositoryLocation, String projectLocation, boolean recursive) {
        _repositoryLocation = repositoryLocation;
        _projectLocation = projectLocation;
        _recursive = recursive;
    }

    public String getRepositoryLocation() {
        return _repositoryLocation;
    }

    public String getProjectLocation() {
        return _projectLocation;
    }

    public boolean isRecursive() {
        return _recursive;
    }
}
