/*
 * Accepts a server module only when J2EEUtil reports it as an enterprise application and answers
 * with the OK status; any other module, including web or OSGi modules, gets the cancel status.
 */
package com.ibm.etools.iwd.core.internal.server.validator;

import com.ibm.etools.iwd.core.internal.server.util.J2EEUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.IModule;

/**
 * Version of the ISupportedModuleValidator used for Enterprise Archive Modules.
 *
 */
public class EARModuleValidator  implements ISupportedModuleValidator {

	@Override
	public IStatus validate( IModule module) {
		if (J2EEUtil.isEnterpriseApplication(module)) {
			return Status.OK_STATUS;
		}
		return Status.CANCEL_STATUS;
	}

}
