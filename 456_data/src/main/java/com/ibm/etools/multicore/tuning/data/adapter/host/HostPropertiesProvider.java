/*
 * Marks a Properties record as host data and exposes it under a host-specific accessor.
 */
package com.ibm.etools.multicore.tuning.data.adapter.host;

import com.ibm.etools.multicore.tuning.data.provider.api.IHostPropertiesProvider;
import com.ibm.etools.multicore.tuning.data.provider.impl.PropertiesProvider;

import java.util.Properties;

public class HostPropertiesProvider extends PropertiesProvider implements IHostPropertiesProvider {

    public HostPropertiesProvider(Properties properties) {
        super(properties);
    }

    /**
     * Delegates to the inherited getProperties.
     */
    public Properties getHostProperties() {
        return getProperties();
    }



}
