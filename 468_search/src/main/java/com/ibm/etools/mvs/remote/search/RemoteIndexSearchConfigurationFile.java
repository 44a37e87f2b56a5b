package com.ibm.etools.mvs.remote.search;

import com.ibm.ftt.configurations.file.ConfigurationFile;

/**
 * Configuration file of the remote index search.
 */
public class RemoteIndexSearchConfigurationFile extends ConfigurationFile {

}
