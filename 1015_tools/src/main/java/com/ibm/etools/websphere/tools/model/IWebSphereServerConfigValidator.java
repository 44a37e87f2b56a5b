package com.ibm.etools.websphere.tools.model;

import org.eclipse.core.runtime.IStatus;

/**
 * A check of a WebSphere server configuration, of one validation type (such as "GENERAL_VALIDATOR"
 * or "PROJECT_VALIDATOR"): validate gives an OK status, or an error status whose message says what
 * is wrong; getDetailedValidationErrors the errors one by one, where the validator keeps them.
 */
public interface IWebSphereServerConfigValidator {

	public String getValidationType();

	public IStatus validate(IWebSphereServerConfiguration config);

	public ValidationError[] getDetailedValidationErrors();
}
