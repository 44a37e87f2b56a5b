/*
 * Requires that the server listener custom service, keyed by its class name, is enabled in a
 * version 4 server configuration. validate tests the configuration against
 * IWebSphereV4ServerConfiguration and passes it to the static check. When the service is off it
 * returns ERROR with the server-listener message, and otherwise OK. Null input and configurations
 * of other types are logged and reported OK, and no per-item errors are collected.
 */
package com.ibm.etools.websphere.util.v4.internal.validation;

import com.ibm.etools.websphere.tools.model.IWebSphereServerConfigValidator;
import com.ibm.etools.websphere.tools.model.IWebSphereServerConfiguration;
import com.ibm.etools.websphere.tools.model.ValidationError;
import com.ibm.etools.websphere.tools.v4.ServerConfiguration;
import com.ibm.etools.websphere.tools.v4.model.IWebSphereV4ServerConfiguration;
import com.ibm.etools.websphere.util.v4.WebSphereUtilPluginV4;
import com.ibm.etools.websphere.util.v4.internal.DBG;
import com.ibm.etools.websphere.util.v4.internal.Logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class WASConfigurationServerListenerValidator implements
		IWebSphereServerConfigValidator {
	public static final String copyright = "(c) Copyright Example Corporation 2001."; //$NON-NLS-1$

	/**
	 * Null yields false, the same as a disabled service; otherwise the result is whatever
	 * getIsEnabledCustomService returns for the class-name key.
	 */
	public static boolean validateServerListenerConfiguration(
			IWebSphereV4ServerConfiguration config) {
		if (config == null) {
			return false;
		}
		
		return config
				.getIsEnabledCustomService("com.ibm.etools.websphere.tools.internal.listener.WASServerListener"); //$NON-NLS-1$
	}
	
	public String getValidationType() {
		return "SERVER_LISTENER_VALIDATOR"; //$NON-NLS-1$
	}

	/*
	 * @see IWebSphereServerConfigValidator#validate(IWebSphereServerConfiguration)
	 */
	public IStatus validate(IWebSphereServerConfiguration config) {
		DBG.dbg(this, "validate");
		if (config == null) {
			Logger.println(1, this, "validate", "Input config is null."); //$NON-NLS-1$ //$NON-NLS-2$
			return new Status(
					IStatus.OK,
					"com.ibm.etools.websphere.util.v4", //$NON-NLS-1$
					0,
					WebSphereUtilPluginV4
							.getResourceString("E-ServerConfigValidationOK"),
					null); //$NON-NLS-1$
		}

		// This branch is chosen by the version 4 interface, which is also the parameter type of
		// the static check.
		if (config instanceof IWebSphereV4ServerConfiguration) {
			boolean result = validateServerListenerConfiguration((ServerConfiguration) config);
			if (result) {
				return new Status(
						IStatus.OK,
						"com.ibm.etools.websphere.util.v4", //$NON-NLS-1$
						0,
						WebSphereUtilPluginV4
								.getResourceString("E-ServerConfigValidationOK"),
						null); //$NON-NLS-1$
			} else {
				// A disabled listener service is reported as an ERROR, the same severity as a path
				// or security failure.
				return new Status(
						IStatus.ERROR,
						"com.ibm.etools.websphere.util.v4", //$NON-NLS-1$
						0,
						WebSphereUtilPluginV4
								.getResourceString("E-InvalidServerConfigServerListener"),
						null); //$NON-NLS-1$
			}
		} else {
			Logger.println(1, this, "validate",
					"config is not ServerConfiguration");//$NON-NLS-1$ //$NON-NLS-2$
		}
		return new Status(
				IStatus.OK,
				"com.ibm.etools.websphere.util.v4", //$NON-NLS-1$
				0,
				WebSphereUtilPluginV4.getResourceString("E-ServerConfigValidationOK"), //$NON-NLS-1$
				null);
	}

	public ValidationError[] getDetailedValidationErrors() {
		// this validator does not return detail errors
		return null;
	}
}
