/*
 * Reports whether the domain has the server listener custom service enabled, naming the service by
 * its fully qualified class name and delegating the lookup to WASConfigurationModifier; a null
 * domain yields false.
 */
package com.ibm.etools.websphere.tools.validation;

import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;

/**
 * Checks that the server listener custom service is enabled.
 */
public class WASConfigurationServerListenerValidator {
  public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

private WASConfigurationServerListenerValidator() {
	super();
}
	public static boolean validateServerListenerConfiguration(Domain domain) {
		if (domain == null)
			return false;
		else
			return WASConfigurationModifier.getIsEnabledCustomService(domain, "com.ibm.etools.websphere.tools.internal.listener.WASServerListener"); //$NON-NLS-1$
	}
}
