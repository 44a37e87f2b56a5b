package com.ibm.etools.multicore.tuning.data.provider.api;

import java.util.Properties;

/** A Java virtual machine's system properties. */
public interface IJavaPropertiesProvider {
	Properties getProperties();
}
