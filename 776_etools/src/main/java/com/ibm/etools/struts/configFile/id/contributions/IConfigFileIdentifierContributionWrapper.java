package com.ibm.etools.struts.configFile.id.contributions;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Wraps a contribution to the configFileIdentifier extension point.
 *
 */

public interface IConfigFileIdentifierContributionWrapper {
	/**
	 * Null until setConfigElement is called.
	 */
	public IConfigurationElement getConfigElement();
	public IConfigFileIdentifier getConfigFileIdentifier();
	public void setConfigElement(IConfigurationElement element);
}
