/*
 * Checks whether a server configuration's default paths are valid and reports the result as an
 * Eclipse status. validate only judges configurations of the concrete WASServerConfiguration type,
 * and returns an ERROR status when the static check fails. A null input, or any other
 * configuration type, is logged and reported as OK. No per-item errors are collected, so the
 * detailed error list is always null.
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

public class WASConfigurationPathValidator implements
		IWebSphereServerConfigValidator {

	public static boolean validatePathConfiguration(
			WASServerConfiguration wasConfig) {
		// Starts false, so a null configuration counts as invalid here. The security validator
		// does the opposite and treats null as valid.
		boolean status = false;
		if (wasConfig == null) {
			return status;
		}
		// The actual rule lives in the configuration's own isValidDefaultPaths; this method only
		// adds the null guard.
		status = wasConfig.isValidDefaultPaths();

		return status;
	}

	/*
	 * @see IWebSphereServerConfigValidator#getValidationType()
	 */
	public String getValidationType() {
		return "CONFIG_PATH_VALIDATOR";
	}

	/*
	 * @see IWebSphereServerConfigValidator#validate(IWASV5CommonServerConfiguration)
	 */
	public IStatus validate(IWASV5CommonServerConfiguration config) {
		DBG.dbg(this, "validate");
		// A missing configuration is not treated as a failure: it is logged and reported as OK.
		if (config == null) {
			Logger.println(2, this, "validate",
					"Input config is null.");
			return new Status(Status.OK, "com.ibm.etools.websphere.util.v51", 0,
					WebSphereUtilPluginV51
							.getResourceString("E-ServerConfigValidationOK"),
					null);
		}
		if (config instanceof WASServerConfiguration) {
			if (validatePathConfiguration((WASServerConfiguration) config))
				return new Status(Status.OK, "com.ibm.etools.websphere.util.v51",
						0, WebSphereUtilPluginV51
								.getResourceString("E-ServerConfigValidationOK"),
						null);
			return new Status(Status.ERROR,
					"com.ibm.etools.websphere.util.v51",
					0,
					WebSphereUtilPluginV51
							.getResourceString("E-InvalidServerConfigPaths"),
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

	/**
	 * Returns null rather than an empty array, so callers must check for null before reading it.
	 */
	public ValidationError[] getDetailedValidationErrors() {
		// This method is only supported by ProjectValidator
		return null;
	}

}
