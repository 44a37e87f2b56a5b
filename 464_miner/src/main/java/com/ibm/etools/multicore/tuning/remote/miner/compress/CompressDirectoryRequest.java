package com.ibm.etools.multicore.tuning.remote.miner.compress;

import com.ibm.etools.multicore.tuning.remote.miner.ITransferObject;

import java.io.Serializable;
import java.util.List;

/**
 * This class is a data wrapper around the name of the file to where the directory(s) will be zipped
 * and the list of files or directories to zip.
 *
 */
public class CompressDirectoryRequest
    implements Serializable, ITransferObject
{

    private final List<String> _listEntries;

    private final String _zipFilePath;

    public CompressDirectoryRequest(String zipFilePath, List<String> listEntries)
    {
        _zipFilePath = zipFilePath;
        _listEntries = listEntries;
    }

    public String getZipFilePath()
    {
        return _zipFilePath;
    }

    public List<String> getEntries()
    {
        return _listEntries;
    }
}
