/*
 * Checks the module visibility setting of a server configuration's domain and reports it as a
 * warning status. validate narrows the incoming configuration to ServerConfiguration, hands its
 * domain to the static check, and turns the boolean into an OK or WARNING Status whose message is
 * a resource string. A null configuration, or one of another type, is logged and passes as OK. The
 * validator keeps no state, so it has no per-item errors to return.
 */
package com.ibm.etools.websphere.util.v4.internal.validation;

import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.etools.websphere.tools.model.IWebSphereServerConfigValidator;
import com.ibm.etools.websphere.tools.model.IWebSphereServerConfiguration;
import com.ibm.etools.websphere.tools.model.ValidationError;
import com.ibm.etools.websphere.tools.v4.ServerConfiguration;
import com.ibm.etools.websphere.tools.v4.internal.util.WASConfigurationModifier;
import com.ibm.etools.websphere.util.v4.WebSphereUtilPluginV4;
import com.ibm.etools.websphere.util.v4.internal.DBG;
import com.ibm.etools.websphere.util.v4.internal.Logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class WASConfigurationModuleVisibilityValidator implements IWebSphereServerConfigValidator {
	public static final String copyright = "(c) Copyright Example Corporation 2002."; //$NON-NLS-1$
	/**
	 * This is the visibility value the check rejects; any other value from getModuleVisibility
	 * passes.
	 */
	private static final int VISIBILITY_MODULE = 3;

	/**
	 * Returns false for a null domain, so a ServerConfiguration without a domain also produces the
	 * warning in validate.
	 */
	public static boolean validateWASConfigurationModuleVisibility(Domain domain) {
		if (domain == null) {
			return false;
		}
		if (WASConfigurationModifier.getModuleVisibility(domain).intValue() == VISIBILITY_MODULE) {
			return false;
		}
		return true;
	}
	
	public String getValidationType() {
		return "GENERAL_VALIDATOR"; //$NON-NLS-1$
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
			boolean result = validateWASConfigurationModuleVisibility(((ServerConfiguration)config).getDomain());
			if (result) {
				return new Status(IStatus.OK, "com.ibm.etools.websphere.util.v4", 0, WebSphereUtilPluginV4.getResourceString("E-ServerConfigValidationOK"), null); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else {
				// This is the only status that is not OK, and it is a WARNING, unlike the ERROR
				// the path, security and listener validators return when their checks fail.
				return new Status(IStatus.WARNING, "com.ibm.etools.websphere.util.v4", 0, WebSphereUtilPluginV4.getResourceString("E-InvalidModuleVisibility"), null); //$NON-NLS-1$ //$NON-NLS-2$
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
