/*
 * Checks whether a ServerConfiguration's default paths are valid and turns the answer into an
 * Eclipse Status. validate accepts the broader configuration interface, narrows it to
 * ServerConfiguration and calls the static check, which delegates to isValidDefaultPaths. A false
 * result becomes an ERROR status with the invalid-paths message. Null input, or a configuration of
 * another type, is logged and reported OK, so only a real ServerConfiguration can fail.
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

public class WASConfigurationPathValidator implements IWebSphereServerConfigValidator {
	public static final String copyright = "(c) Copyright Example Corporation 2002."; //$NON-NLS-1$


	/**
	 * Null input yields false here, but validate never passes null because it returns OK first.
	 */
	public static boolean validatePathConfiguration(ServerConfiguration config) {
		boolean result = false;
		if (config == null) {
			return result;
		}
		
		return config.isValidDefaultPaths();
	}
	
	public String getValidationType() {
		return "CONFIG_PATH_VALIDATOR"; //$NON-NLS-1$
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
			boolean result = validatePathConfiguration((ServerConfiguration)config);
			if (result) {
				return new Status(IStatus.OK, "com.ibm.etools.websphere.util.v4", 0, WebSphereUtilPluginV4.getResourceString("E-ServerConfigValidationOK"), null); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else {
				// The status has code 0 and a null exception, so the resource string is the only
				// detail the caller gets about this failure.
				return new Status(IStatus.ERROR, "com.ibm.etools.websphere.util.v4", 0, WebSphereUtilPluginV4.getResourceString("E-InvalidServerConfigPaths"), null); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		else {
			Logger.println(1, this, "validate", "config is not ServerConfiguration");//$NON-NLS-1$ //$NON-NLS-2$
		}
		// Reached only after a non-ServerConfiguration has been logged.
		return new Status(IStatus.OK, "com.ibm.etools.websphere.util.v4", 0, WebSphereUtilPluginV4.getResourceString("E-ServerConfigValidationOK"), null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public ValidationError[] getDetailedValidationErrors() {
		// this validator does not return detail errors
		return null;
	}
}
