package com.ibm.etools.iwd.core.internal.server.validator;

import com.ibm.etools.iwd.core.internal.server.util.J2EEUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.IModule;

/**
 * Version of the ISupportedModuleValidator used for OSGi Modules.
 *
 */
public class OSGiModuleValidator implements ISupportedModuleValidator {

	/**
	 * This method will determine if the given module is a valid OSGi Module.
	 * <p>
	 * Returns the OK status if it is, otherwise the cancel status.
	 */
	@Override
	public IStatus validate(IModule module) {
		// Accepts only modules J2EEUtil reports as OSGi modules. Any other module gets the cancel
		// status, not an error status, so a mismatch is not reported as a validation failure.
		if (J2EEUtil.isOSGiModule(module)) {
			return Status.OK_STATUS;
		}
		return Status.CANCEL_STATUS;
	}

}
