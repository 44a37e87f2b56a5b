/*
 * Declares getting Properties by name and handing them back through releaseProperties.
 */
package com.ibm.etools.portal.model.app10.locale;

import java.util.Properties;

public interface PropertiesManager {
	public Properties getProperties(String name);
	public void releaseProperties(Properties props);
}
