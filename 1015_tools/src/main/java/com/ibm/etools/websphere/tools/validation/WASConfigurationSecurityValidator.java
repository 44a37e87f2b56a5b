/*
 * Reports whether a domain's security setting suits the host system. It returns false only when
 * the JVM's os.name is exactly "Windows 98" or "Windows ME" and the domain reports security
 * enabled. A null domain, any other system, or a null security flag yields true.
 */
package com.ibm.etools.websphere.tools.validation;

import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;

/**
 * Checks that security is not enabled on Windows 98 or Windows ME.
 */
public class WASConfigurationSecurityValidator {
  public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

private WASConfigurationSecurityValidator() {
	super();
}
	public static boolean validateSecurityConfiguration(Domain domain) {
		boolean ret = true;

		if (domain == null)
			return ret;
			
		String osName = System.getProperty("os.name"); //$NON-NLS-1$
		if ("Windows 98".equals(osName)    //$NON-NLS-1$
			|| "Windows ME".equals(osName)) { //$NON-NLS-1$
			Boolean isSecurity = WASConfigurationModifier.getIsSecurityEnabled(domain);
			if (isSecurity != null && isSecurity.booleanValue() == true)
				ret = false;
		}
			
		return ret;
	}
}
