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
 * The WebSphere Test Environment Configuration Security Validator class. Enabled security is reported as invalid on
 * Windows 98 and Windows ME.
 */
public class WASConfigurationSecurityValidator implements
        IWebSphereServerConfigValidator {
    /**
     * Copyright statement
     */
    public static final String copyright = "(c) Copyright Northwind Tools 2002."; //$NON-NLS-1$

    public WASConfigurationSecurityValidator() {
    }

    /**
     * Helper method to validate the security configuration setting in ServerConfig is valid
     * 
     * @param config
     * @return false if security is enabled on Windows 98 or Windows ME; true otherwise
     */
    public static boolean validateSecurityConfiguration(
            ServerConfiguration config) {
        // validate security
        boolean isPassed = true;
        // if the config is null, return isPassed.
        if (config == null) {
            // Null config passes, matching validate's treatment of null input.
            return isPassed;
        }
        String osName = System.getProperty("os.name");
        // Exact string match on os.name; other Windows versions and all other systems always pass.
        if ("Windows 98".equals(osName) || "Windows ME".equals(osName)) {
            // security is not supported on these systems
            Boolean isSecurity = config.getIsEnabledSecurity();
            // A null security flag counts as disabled.
            if (isSecurity != null && isSecurity.booleanValue() == true) {
                isPassed = false;
            }
        }
        return isPassed;
    }

    /* (non-Javadoc)
     * Returns the type of validation; in this case a renderer type for configuration security validation
     *  
     * @return String the name of the validator. In this case, returns "SECURITY_VALIDATOR" 
     */
    public String getValidationType() {
        // Identifier distinguishing this validator from the path and project ones.
        return "SECURITY_VALIDATOR";
    }

    /* (non-Javadoc) Validates the security settings of ServerConfiguration object.
     * 
     * @param config  the configuration of the WebSphere Test Environment to be validated
     * 
     * @return IStatus an IStatus compliant object that contains the results of validation. IStatus.OK indicates a successful
     *         validation of the settings in the configuration object in the WebSphere Test Environment. IStatus.ERROR indicates
     *         the validation failed.
     */
    public IStatus validate(IWebSphereServerConfiguration config) {
        DBG.dbg(this, "validate");
        //check for null input
        if (config == null) {
            // Null or non-ServerConfiguration input is reported as OK, not as an error.
            Logger
                    .println(Logger.INFO, this, "validate",
                            "Input config is null.");
            return new Status(Status.OK, WebSphereUtilPluginV5.WEBSPHERE_UTIL_PLUGIN_ID,
                    0, WebSphereUtilPluginV5
                            .getResourceString("E-ServerConfigValidationOK"),
                            null);
        }
        //shouldn't get this
        if (!(config instanceof ServerConfiguration)) {
            Logger.println(Logger.INFO, this, "validate",
                    "config is not ServerConfiguration");
            return new Status(Status.OK, WebSphereUtilPluginV5.WEBSPHERE_UTIL_PLUGIN_ID,
                    0, WebSphereUtilPluginV5
                            .getResourceString("E-ServerConfigValidationOK"),
                            null);
        }
        //validate
        ServerConfiguration wConfig = (ServerConfiguration) config;
        boolean isValidSysEnv = WASConfigurationSecurityValidator
                .validateSecurityConfiguration(wConfig);
        if (isValidSysEnv) {
            return new Status(Status.OK, WebSphereUtilPluginV5.WEBSPHERE_UTIL_PLUGIN_ID,
                    0, WebSphereUtilPluginV5
                            .getResourceString("E-ServerConfigValidationOK"),
                            null);
        } else {
            // The single error status carries no detail; getDetailedValidationErrors stays null.
            return new Status(
                    Status.ERROR,
                    WebSphereUtilPluginV5.WEBSPHERE_UTIL_PLUGIN_ID,
                    0,
                    WebSphereUtilPluginV5
                            .getResourceString("E-InvalidServerConfigSecurity"),
                    null);
        }
    }

    /* (non-Javadoc) This validator keeps no detailed errors.
     * 
     * @return ValidationError[] always null
     */
    public ValidationError[] getDetailedValidationErrors() {
        // Callers must handle null; no detail records are ever built.
        return null;
    }
}
