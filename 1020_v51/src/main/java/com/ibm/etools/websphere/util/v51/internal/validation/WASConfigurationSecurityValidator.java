/*
 * Rejects a server configuration that enables security when the JVM reports it runs on Windows 98
 * or Windows ME, and reports the outcome as an Eclipse status. validate applies this only to
 * WASServerConfiguration instances; null or other configuration types are logged and reported as
 * OK. No detailed errors are kept, so getDetailedValidationErrors always returns null.
 */
package com.ibm.etools.websphere.util.v51.internal.validation;

import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServerConfiguration;
import com.ibm.etools.websphere.tools.v5.common.model.IWebSphereServerConfigValidator;
import com.ibm.etools.websphere.tools.v5.common.model.ValidationError;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.util.v51.WebSphereUtilPluginV51;
import com.ibm.etools.websphere.util.v51.internal.DBG;
import com.ibm.etools.websphere.util.v51.internal.Logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Validate the security inforamtion in the server configuration
 *
 */
public class WASConfigurationSecurityValidator implements
		IWebSphereServerConfigValidator {

	public static boolean validateSecurityConfiguration(
			WASServerConfiguration wasConfig) {
		// Starts true, so a null configuration, and every operating system other than the two
		// checked below, count as valid.
		boolean status = true;
		if (wasConfig == null) {
			return status;
		}
		String platformOS = System.getProperty("os.name");
		// The os.name value must match these strings exactly, case included; for example, "Windows
		// XP" skips the security check entirely.
		if ("Windows 98".equals(platformOS) || "Windows ME".equals(platformOS)) {
			Boolean enabledSecurity = wasConfig.getIsEnabledSecurity();
			// A null Boolean is treated the same as security being off, so only an explicit true
			// fails the check.
			if (enabledSecurity != null && enabledSecurity.booleanValue()) {
				status = false;
			}
		}

		return status;
	}

	/*
	 * @see IWebSphereServerConfigValidator#getValidationType()
	 */
	public String getValidationType() {
		return "SECURITY_VALIDATOR";
	}

	/*
	 * @see IWebSphereServerConfigValidator#validate(IWASV5CommonServerConfiguration)
	 */
	public IStatus validate(IWASV5CommonServerConfiguration config) {
		DBG.dbg(this, "validate");
		if (config == null) {
			Logger.println(2, this, "validate",
					"Input config is null.");
			return new Status(Status.OK, "com.ibm.etools.websphere.util.v51", 0,
					WebSphereUtilPluginV51
							.getResourceString("E-ServerConfigValidationOK"),
					null);
		}
		if (config instanceof WASServerConfiguration) {
			if (validateSecurityConfiguration((WASServerConfiguration) config))
				return new Status(Status.OK, "com.ibm.etools.websphere.util.v51",
						0, WebSphereUtilPluginV51
								.getResourceString("E-ServerConfigValidationOK"),
						null);
			// Reached only when the security check failed, that is, when security is enabled on
			// one of the two listed systems.
			return new Status(Status.ERROR,
					"com.ibm.etools.websphere.util.v51",
					0,
					WebSphereUtilPluginV51
							.getResourceString("E-InvalidServerConfigSecurity"),
					null);
		} else {
			Logger.println(2, this, "validate",
					"config is not ServerConfiguration");
			return new Status(Status.OK, "com.ibm.etools.websphere.util.v51", 0,
					WebSphereUtilPluginV51
							.getResourceString("E-ServerConfigValidationOK"),
					null);
		}
	}

	public ValidationError[] getDetailedValidationErrors() {
		// This method is only supported by ProjectValidator
		return null;
	}

}
