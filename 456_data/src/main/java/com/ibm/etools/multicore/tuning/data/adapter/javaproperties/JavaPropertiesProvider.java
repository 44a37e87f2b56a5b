/*
 * Marks a Properties record as Java properties data; it adds no members, so all behaviour comes
 * from PropertiesProvider.
 */
package com.ibm.etools.multicore.tuning.data.adapter.javaproperties;

import com.ibm.etools.multicore.tuning.data.provider.api.IJavaPropertiesProvider;
import com.ibm.etools.multicore.tuning.data.provider.impl.PropertiesProvider;

import java.util.Properties;

public class JavaPropertiesProvider extends PropertiesProvider implements IJavaPropertiesProvider {

    public JavaPropertiesProvider(Properties properties) {
        super(properties);
    }

}
