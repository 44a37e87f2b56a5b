package com.ibm.etools.iwd.core.internal.server.validator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.server.core.IModule;

/**
 * This interface is used to validate supported modules. Each instance will be
 * used to validate a specific type of supported module, for example Web Archive
 * Modules, Enterprise Archive Modules, or OSGi Modules. A factory provides
 * the validators for all supported module types.
 * 
 * @see SupportedModuleValidatorFactory
 *
 */
public interface ISupportedModuleValidator {

	/**
	 * @param module
	 *            the module to be validated,
	 * @return {@link Status#OK} if the module is valid, otherwise the status
	 *         which represents the problem occurred during the validation.
	 */
	public IStatus validate( IModule module );

}
