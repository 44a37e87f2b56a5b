package com.ibm.etools.websphere.util.v5.internal.validation;

import com.ibm.etools.websphere.tools.model.IWebSphereServerConfigValidator;
import com.ibm.etools.websphere.tools.model.IWebSphereServerConfiguration;
import com.ibm.etools.websphere.tools.model.ValidationError;
import com.ibm.etools.websphere.tools.v5.ServerConfiguration;
import com.ibm.etools.websphere.util.v5.WebSphereUtilPluginV5;
import com.ibm.etools.websphere.util.v5.internal.DBG;
import com.ibm.etools.websphere.util.v5.internal.Logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The WebSphere Test Environment Configuration Path Validator class.
 */
public
class WASConfigurationPathValidator implements IWebSphereServerConfigValidator
{
	/**
	 * Copyright statement
	 */
	public static final String copyright =  "(c) Copyright Northwind Tools 2002."; //$NON-NLS-1$
	
	public WASConfigurationPathValidator() {
	}
	
	/**
	 * Helper method to validate all the paths in the ServerConfiguration are valid
	 * 
	 * @param config
	 * @return true if the default paths are valid; false if not or if config is null
	 */
	public static boolean validatePathConfiguration(ServerConfiguration config)
	{
		// Null config counts as a failure here, unlike the other validators.
		boolean isPassed = false;
		if (config == null) 
		{
			return isPassed;
		}
		//validate path
		isPassed = config.isValidDefaultPaths();
		return isPassed;
	}

		
	/* (non-Javadoc)
	 * Returns the type of validation; in this case a renderer type for configuration path validation
	 *  
	 * @return String the name of the validator. In this case, returns "CONFIG_PATH_VALIDATOR" 
	 */
	public String getValidationType()
	{
		// Identifier returned to callers to distinguish this validator from the project and
		// security ones.
		return "CONFIG_PATH_VALIDATOR";
	}
	
	
	/* (non-Javadoc)
	 * Validates the settings of ServerConfiguration object.
	 * 
	 * @param config  the configuration of the WebSphere Test Environment to be validated
	 * 
	 * @return IStatus an IStatus compliant object that contains the results of validation.
	 * IStatus.OK indicates a successful validation of the settings in the configuration object in the WebSphere Test Environment.
	 * IStatus.ERROR indicates the validation failed.
	 */
	public IStatus validate(IWebSphereServerConfiguration config)
	{	
		DBG.dbg(this, "validate");
		
		//check for null input
		if (config == null)
		{
			// A null or foreign configuration is treated as passing, not as an error.
			Logger.println(Logger.INFO, this, "validate", "Input config is null.");	
			return new Status(Status.OK, WebSphereUtilPluginV5.WEBSPHERE_UTIL_PLUGIN_ID, 0, WebSphereUtilPluginV5.getResourceString("E-ServerConfigValidationOK"), null);
		}
		
		//shouldn't get this
		if (!(config instanceof ServerConfiguration))
		{
			Logger.println(Logger.INFO, this, "validate", "config is not ServerConfiguration");
			return new Status(Status.OK, WebSphereUtilPluginV5.WEBSPHERE_UTIL_PLUGIN_ID, 0, WebSphereUtilPluginV5.getResourceString("E-ServerConfigValidationOK"), null);
		}
		
		//validate
		ServerConfiguration wConfig = (ServerConfiguration)config;
		boolean isValidSysEnv = WASConfigurationPathValidator.validatePathConfiguration(wConfig);
		if (isValidSysEnv) 
		{
			return new Status(Status.OK, WebSphereUtilPluginV5.WEBSPHERE_UTIL_PLUGIN_ID, 0, WebSphereUtilPluginV5.getResourceString("E-ServerConfigValidationOK"), null);
		} 
		else 
		{
			// A single generic error status; no per-path detail is kept.
			return new Status(Status.ERROR, WebSphereUtilPluginV5.WEBSPHERE_UTIL_PLUGIN_ID, 0, WebSphereUtilPluginV5.getResourceString("E-InvalidServerConfigPaths"), null);
		}
	}
		
	/* (non-Javadoc)
	 * This validator keeps no detailed errors.
	 * 
	 * @return ValidationError[] always null
	 */
	public ValidationError[] getDetailedValidationErrors()
	{
		// Callers must handle null; this validator never builds detail records.
		return null;
	}
}
