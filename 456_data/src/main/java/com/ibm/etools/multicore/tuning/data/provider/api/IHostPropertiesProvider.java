package com.ibm.etools.multicore.tuning.data.provider.api;

import java.util.Properties;

/** A host's system properties. */
public interface IHostPropertiesProvider {
	Properties getHostProperties();
}
