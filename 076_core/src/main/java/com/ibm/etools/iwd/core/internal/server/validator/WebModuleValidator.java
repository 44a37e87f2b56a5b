/*
 * Accepts a server module only when J2EEUtil reports it as a web module, answering
 * Status.OK_STATUS for a match and Status.CANCEL_STATUS for anything else, never an error status.
 */
package com.ibm.etools.iwd.core.internal.server.validator;

import com.ibm.etools.iwd.core.internal.server.util.J2EEUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.IModule;

/**
 * Version of the ISupportedModuleValidator used for Web Archive Modules.
 *
 */
public class WebModuleValidator implements ISupportedModuleValidator {

	@Override
	public IStatus validate(IModule module) {
		if (J2EEUtil.isWebModule(module)) {
			return Status.OK_STATUS;
		}

		return Status.CANCEL_STATUS;
	}

}
