package com.ibm.etools.multicore.tuning.remote.miner.decompress;

import com.ibm.etools.multicore.tuning.remote.miner.ITransferObject;

import java.io.Serializable;
import java.util.List;

public class DecompressRequest implements Serializable, ITransferObject
{

    private final String _outputDirectory;

    private final String _zipFilePath;

    private final List<String> _listZipEntries;

    /**
     * @param zipFilePath the ZIP file to expand
     * @param outputDirectory the output path to write to
     * @param listZipEntries the list of ZIP entries to consider, must either be a folder or a file
     */
    public DecompressRequest(String zipFilePath, String outputDirectory, List<String> listZipEntries)
    {
        _zipFilePath = zipFilePath;
        _outputDirectory = outputDirectory;
        _listZipEntries = listZipEntries;
    }

    /**
     * @return the ZIP file to expand
     */
    public String getZipFilePath()
    {
        return _zipFilePath;
    }

    /**
     * @return the output path to write to
     */
    public String getOutputDirectory()
    {
        return _outputDirectory;
    }

    /**
     * @return the list of ZIP entries to consider, must either be a folder or a file
     */
    public List<String> getZipEntries()
    {
        return _listZipEntries;
    }
}
