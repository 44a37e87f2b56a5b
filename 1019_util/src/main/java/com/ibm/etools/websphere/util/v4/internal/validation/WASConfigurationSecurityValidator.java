/*
 * Rejects enabled security when the running JVM reports Windows 98 or Windows ME, and accepts it
 * on every other system. The static check reads the os.name system property on each call, so its
 * result depends on the machine running the tool as well as on the configuration. validate narrows
 * the configuration to ServerConfiguration, runs the check and returns ERROR with the security
 * message on failure. Null input, or a configuration of another type, is logged and treated as OK.
 */
package com.ibm.etools.websphere.util.v4.internal.validation;

import com.ibm.etools.websphere.tools.model.IWebSphereServerConfigValidator;
import com.ibm.etools.websphere.tools.model.IWebSphereServerConfiguration;
import com.ibm.etools.websphere.tools.model.ValidationError;
import com.ibm.etools.websphere.tools.v4.ServerConfiguration;
import com.ibm.etools.websphere.util.v4.WebSphereUtilPluginV4;
import com.ibm.etools.websphere.util.v4.internal.DBG;
import com.ibm.etools.websphere.util.v4.internal.Logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class WASConfigurationSecurityValidator implements IWebSphereServerConfigValidator {
	public static final String copyright = "(c) Copyright Example Corporation 2002."; //$NON-NLS-1$


	/**
	 * Starts from true, so a null config or any other operating system passes. The name must match
	 * one of the two strings exactly; for example, "Windows XP" returns true even with security
	 * on.
	 */
	public static boolean validateSecurityConfiguration(IWebSphereServerConfiguration config) {
		boolean result = true;
		if (config == null) {
			return result;
		}

		String osName = System.getProperty("os.name");		 //$NON-NLS-1$
		if ("Windows 98".equals(osName) || "Windows ME".equals(osName)) { //$NON-NLS-1$ //$NON-NLS-2$
			// check window 98 config
			Boolean securityOn = config.getIsEnabledSecurity();
			if (securityOn != null && securityOn.booleanValue()) {
				result = false;
			}
		}
		
		return result;
	}
	
	public String getValidationType() {
		return "SECURITY_VALIDATOR"; //$NON-NLS-1$
	}
	
	/*
	 * @see IWebSphereServerConfigValidator#validate(IWebSphereServerConfiguration)
	 */
	public IStatus validate(IWebSphereServerConfiguration config) {
		DBG.dbg(this, "validate");
		if (config == null) {
			Logger.println(1, this, "validate", "Input config is null."); //$NON-NLS-1$ //$NON-NLS-2$
			return new Status(IStatus.OK, "com.ibm.etools.websphere.util.v4", 0, WebSphereUtilPluginV4.getResourceString("E-ServerConfigValidationOK"), null); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (config instanceof ServerConfiguration) {
			// The static method already takes the interface type; the cast only narrows what the
			// instanceof test has just confirmed.
			boolean result = validateSecurityConfiguration((ServerConfiguration)config);
			if (result) {
				return new Status(IStatus.OK, "com.ibm.etools.websphere.util.v4", 0, WebSphereUtilPluginV4.getResourceString("E-ServerConfigValidationOK"), null); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else {
				return new Status(IStatus.ERROR, "com.ibm.etools.websphere.util.v4", 0, WebSphereUtilPluginV4.getResourceString("E-InvalidServerConfigSecurity"), null); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		else {
			Logger.println(1, this, "validate", "config is not ServerConfiguration");//$NON-NLS-1$ //$NON-NLS-2$
		}
		return new Status(IStatus.OK, "com.ibm.etools.websphere.util.v4", 0, WebSphereUtilPluginV4.getResourceString("E-ServerConfigValidationOK"), null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public ValidationError[] getDetailedValidationErrors() {
		// this validator does not return detail errors
		return null;
	}
}
